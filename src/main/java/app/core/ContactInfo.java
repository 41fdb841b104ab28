/*
 * Mutable holder of six contact strings, each starting empty rather than null; the two-argument
 * constructor sets only name and email.
 */
package app.core;

public final class ContactInfo {

    public String address;
    public String email;
    public String name;
    public String note;
    public String phone;
    public String summary;

    public ContactInfo() {
        this.name = "";
        this.summary = "";
        this.email = "";
        this.phone = "";
        this.address = "";
        this.note = "";
    }

    public ContactInfo(String str, String str2) {
        this.name = str;
        this.summary = "";
        this.email = str2;
        this.phone = "";
        this.address = "";
        this.note = "";
    }

    public final void setPhone(String str) {
        // Null, or the text "null" in any letter case, is stored as an empty phone.
        this.phone = (str == null || str.equalsIgnoreCase("null")) ? "" : str;
    }

}
