/*
 * Plain holder for one attachment record: two int IDs plus title, file, submit path and remarks
 * strings, without Gson annotations.
 */
package com.raldavia.ParentApp.Model;

public class StudentAttachement {
    /**
     * Package-private; both IDs are 0 until set, so the getters alone can't tell 0 from an unset
     * ID.
     */
    int detailid , attachid;
    /**
     * Package-private too, and null until set.
     */
    String attachmenttitle,attachmentfile , submitpath , remarks;

    public String getAttachmenttitle() {
        return attachmenttitle;
    }

    public void setAttachmenttitle(String attachmenttitle) {
        this.attachmenttitle = attachmenttitle;
    }

    public String getAttachmentfile() {
        return attachmentfile;
    }

    public void setAttachmentfile(String attachmentfile) {
        this.attachmentfile = attachmentfile;
    }

    public String getSubmitpath() {
        return submitpath;
    }

    public void setSubmitpath(String submitpath) {
        this.submitpath = submitpath;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getAttachid() {
        return attachid;
    }

    public void setAttachid(int attachid) {
        this.attachid = attachid;
    }

    public int getDetailid() {
        return detailid;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }
}
