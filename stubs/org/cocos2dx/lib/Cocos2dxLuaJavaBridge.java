/*
 * Stand-in for the Cocos2d-x engine's Lua-Java bridge (the engine is not rebuilt): a LuaJ state
 * stands for the game's Lua state.
 */
package org.cocos2dx.lib;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class Cocos2dxLuaJavaBridge
{
    public static final Globals LUA = JsePlatform.standardGlobals();

    public static String CallLuaGlobalFunctionWithStringReturnString(String name, String value)
    {
        LuaValue function = LUA.get(name);
        return function.isfunction() ? function.call(LuaValue.valueOf(value)).tojstring() : "";
    }
}
