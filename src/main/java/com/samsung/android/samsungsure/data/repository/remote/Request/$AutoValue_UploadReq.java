/*
 * Holds the four strings of an upload request as an immutable value: a document name, its type,
 * the document content and an action. The constructor rejects any null field, so every instance
 * carries four non-null strings. The accessors, toString, equals and hashCode all read those
 * fields directly. The nested Builder collects the same fields one setter at a time and build()
 * passes them to the AutoValue_UploadReq subclass constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_UploadReq extends UploadReq {

  private final String docName;

  private final String docType;

  private final String doc;

  private final String action;

  public $AutoValue_UploadReq(
      String docName,
      String docType,
      String doc,
      String action) {
    // Each argument is checked before it is stored, and a null throws at once with the field's
    // name in the message. Because of this, equals and hashCode below can call methods on the
    // fields without null checks.
    if (docName == null) {
      throw new NullPointerException("Null docName");
    }
    this.docName = docName;
    if (docType == null) {
      throw new NullPointerException("Null docType");
    }
    this.docType = docType;
    if (doc == null) {
      throw new NullPointerException("Null doc");
    }
    this.doc = doc;
    if (action == null) {
      throw new NullPointerException("Null action");
    }
    this.action = action;
  }

  @Override
  public String docName() {
    return docName;
  }

  @Override
  public String docType() {
    return docType;
  }

  @Override
  public String doc() {
    return doc;
  }

  @Override
  public String action() {
    return action;
  }

  @Override
  public String toString() {
    // Produces text such as UploadReq{docName=a, docType=b, doc=c, action=d}, with the whole doc
    // string included.
    return "UploadReq{"
         + "docName=" + docName
         + ", docType=" + docType
         + ", doc=" + doc
         + ", action=" + action
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UploadReq is accepted, not only this class, and its values are read through the
    // accessors. Two different implementations holding equal strings therefore compare equal.
    if (o instanceof UploadReq) {
      UploadReq that = (UploadReq) o;
      return (this.docName.equals(that.docName()))
           && (this.docType.equals(that.docType()))
           && (this.doc.equals(that.doc()))
           && (this.action.equals(that.action()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and then
    // XORs in that field's hash; int overflow simply wraps. After the first field, h$ is 1000003 ^
    // docName.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= docName.hashCode();
    h$ *= 1000003;
    h$ ^= docType.hashCode();
    h$ *= 1000003;
    h$ ^= doc.hashCode();
    h$ *= 1000003;
    h$ ^= action.hashCode();
    return h$;
  }

  /**
   * Mutable collector: each setter rejects null immediately and returns this for chaining, so a
   * field can only be null at build() if its setter was never called.
   */
  public static final class Builder implements UploadReq.Builder {
    private String docName;
    private String docType;
    private String doc;
    private String action;
    @Override
    public UploadReq.Builder docName(String docName) {
      if (docName == null) {
        throw new NullPointerException("Null docName");
      }
      this.docName = docName;
      return this;
    }
    @Override
    public UploadReq.Builder docType(String docType) {
      if (docType == null) {
        throw new NullPointerException("Null docType");
      }
      this.docType = docType;
      return this;
    }
    @Override
    public UploadReq.Builder doc(String doc) {
      if (doc == null) {
        throw new NullPointerException("Null doc");
      }
      this.doc = doc;
      return this;
    }
    @Override
    public UploadReq.Builder action(String action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }
    @Override
    public UploadReq build() {
      // Gathers the names of every unset field before failing, so one exception reports them all;
      // if only docName and doc were set, the message is "Missing required properties: docType
      // action".
      String missing = "";
      if (this.docName == null) {
        missing += " docName";
      }
      if (this.docType == null) {
        missing += " docType";
      }
      if (this.doc == null) {
        missing += " doc";
      }
      if (this.action == null) {
        missing += " action";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UploadReq(
          this.docName,
          this.docType,
          this.doc,
          this.action);
    }
  }

}
