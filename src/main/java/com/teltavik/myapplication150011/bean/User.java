/*
 * Groups a success flag, a result message, a check type and three file-related strings as public
 * fields, each also reachable through a getter and setter.
 */
package com.teltavik.myapplication150011.bean;

public class User {

    /**
     * Defaults to an empty string rather than null, unlike the other fields.
     */
    public String CHECK_TYPE="";
    public String getCHECK_TYPE() {
        return CHECK_TYPE;
    }

    public void setCHECK_TYPE(String CHECK_TYPE) {
        this.CHECK_TYPE = CHECK_TYPE;
    }

    /**
     * A Boolean object, so getSuccess returns null until setSuccess is called, and unboxing it to
     * boolean before then throws NullPointerException.
     */
    public Boolean isSuccess;

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String FileName;

    public String getUrlFilePath() {
        return urlFilePath;
    }

    public void setUrlFilePath(String urlFilePath) {
        this.urlFilePath = urlFilePath;
    }

    public String urlFilePath;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String resultMessage;

}
