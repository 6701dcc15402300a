/*
 * Mutable pair of a success flag and a message, starting as failure with no message.
 */
package com.oblelio.fusionsdk.request;

public final class ResultHolder
{

    public boolean isSuccess;
    public String message;

    public ResultHolder()
    {
        isSuccess = false;
        message = null;
    }
}
