/*
 * Copies the three payment strings out of the JSON once, in the constructor, into final fields, so
 * a PayInfo never changes after it is built; a numeric value such as 6 is read back as the string
 * "6".
 */
package hc.x.pojo;

import org.json.JSONObject;

/**
 * A payment the game asks for; a key missing from its JSON stays null.
 */
public class PayInfo
{
    private final String amount;
    private final String payParam;
    private final String passport;

    public PayInfo(JSONObject json)
    {
        amount = json.optString("amount", null);
        payParam = json.optString("payParam", null);
        passport = json.optString("passport", null);
    }

    public String getAmount()
    {
        return amount;
    }

    public String getPayParam()
    {
        return payParam;
    }

    public String getPassport()
    {
        return passport;
    }
}
