/* Stand-in for the Xiaomi game center SDK's order. */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo
{
    private String cpOrderId;
    private int amount;
    private String cpUserInfo;
    private Bundle extraInfo;

    public String getCpOrderId()
    {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId)
    {
        this.cpOrderId = cpOrderId;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public String getCpUserInfo()
    {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo)
    {
        this.cpUserInfo = cpUserInfo;
    }

    public Bundle getExtraInfo()
    {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo)
    {
        this.extraInfo = extraInfo;
    }
}
