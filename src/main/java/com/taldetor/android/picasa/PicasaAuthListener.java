/*
 * Receives the outcome of PicasaAuthHelper.checkCredentials, one callback per check.
 */
package com.taldetor.android.picasa;

public interface PicasaAuthListener
{

    public abstract void onCredentialsFound();

    public abstract void onCredentialsMissing();
}
