/*
 * Holds a file name, a content id and content that is kept Base64-encoded, because both content
 * setters encode their input. getContent therefore returns encoded text. Passing that text back
 * through setContent(String) would encode it a second time.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.CodecUtils;

import java.io.Serializable;

public class Attachment implements AbstractModel, Serializable {
    private static final long serialVersionUID = 6129301177076713045L;

    private String filename;
    private String content;
    private String contentId;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String value) {
        this.filename = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = CodecUtils.encodeBase64String(value);
    }

    public void setContent(byte[] value) {
        this.content = CodecUtils.encodeBase64String(value);
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

}
