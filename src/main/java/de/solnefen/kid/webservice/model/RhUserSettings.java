package de.solnefen.kid.webservice.model;

import java.io.Serializable;

/**
 * Per-user publishing switches for print, online and address.
 */
public class RhUserSettings implements AbstractModel, Serializable {

    private static final long serialVersionUID = 4645627291628707039L;

    /**
     * All flags are primitives and default to false until set.
     */
    private boolean autoPublishPrint;
    private boolean autoPublishOnline;
    private boolean autoPublishAddress;

    /**
     * @return the autoPublishPrint
     */
    public boolean isAutoPublishPrint() {
        return autoPublishPrint;
    }
    /**
     * @param autoPublishPrint the autoPublishPrint to set
     */
    public void setAutoPublishPrint(boolean autoPublishPrint) {
        this.autoPublishPrint = autoPublishPrint;
    }
    /**
     * @return the autoPublishOnline
     */
    public boolean isAutoPublishOnline() {
        return autoPublishOnline;
    }
    /**
     * @param autoPublishOnline the autoPublishOnline to set
     */
    public void setAutoPublishOnline(boolean autoPublishOnline) {
        this.autoPublishOnline = autoPublishOnline;
    }
    /**
     * @return the autoPublishAddress
     */
    public boolean isAutoPublishAddress() {
        return autoPublishAddress;
    }
    /**
     * @param autoPublishAddress the autoPublishAddress to set
     */
    public void setAutoPublishAddress(boolean autoPublishAddress) {
        this.autoPublishAddress = autoPublishAddress;
    }

}
