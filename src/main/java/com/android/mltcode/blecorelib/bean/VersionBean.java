/*
 * Write-only holder for the three version strings the watch reports; each setter stores its string
 * as given.
 */
package com.android.mltcode.blecorelib.bean;

/**
 * Protocol, firmware and UI versions the watch reports.
 */
public class VersionBean {
    private String protocolVersion;
    private String firewareVersion;
    private String uiVersion;

    public void setProtocolVersion(String protocolVersion) { this.protocolVersion = protocolVersion; }
    public void setFirewareVersion(String firewareVersion) { this.firewareVersion = firewareVersion; }
    public void setUiVersion(String uiVersion) { this.uiVersion = uiVersion; }
}
