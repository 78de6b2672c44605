/*
 * One instance lives in AppManager and is filled in place through these setters, and every field
 * starts null except loginActionField. That field has no setter, so the key stays "login_action"
 * for every login message. The tests read the message under whatever the getter returns rather
 * than the literal.
 */
package hc.x.pojo;

/**
 * The game's settings, applied by the init screen.
 */
public class SettingInfo
{
    /**
     * Stays null until its setter runs; nothing here checks a value or fills in a default.
     */
    private String gameDocName;
    private String gameResDirName;
    private String soFileName;
    private String soLibName;
    private String logFileName;
    private String upLoadFileUrl;
    private String beginUnzipCBUrl;
    private String finishUnzipCBUrl;
    private String loginActionField = "login_action";

    public void setGameDocName(String gameDocName)
    {
        this.gameDocName = gameDocName;
    }

    public void setGameResDirName(String gameResDirName)
    {
        this.gameResDirName = gameResDirName;
    }

    public void setSoFileName(String soFileName)
    {
        this.soFileName = soFileName;
    }

    public void setSoLibName(String soLibName)
    {
        this.soLibName = soLibName;
    }

    public void setLogFileName(String logFileName)
    {
        this.logFileName = logFileName;
    }

    public void setUpLoadFileUrl(String upLoadFileUrl)
    {
        this.upLoadFileUrl = upLoadFileUrl;
    }

    public void setBeginUnzipCBUrl(String beginUnzipCBUrl)
    {
        this.beginUnzipCBUrl = beginUnzipCBUrl;
    }

    public void setFinishUnzipCBUrl(String finishUnzipCBUrl)
    {
        this.finishUnzipCBUrl = finishUnzipCBUrl;
    }

    /** The key under which the login message carries the platform's login_url. */
    public String getLoginActionField()
    {
        return loginActionField;
    }
}
