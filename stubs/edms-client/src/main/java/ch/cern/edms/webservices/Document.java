/*
 * Holds each attribute of an EDMS document version as a String field with a plain getter and
 * setter, with no checks or conversion.
 */
package ch.cern.edms.webservices;

/**
 * Stand-in for the EDMS web services client (not served): a document version as the EDMS services return it.
 */
public class Document {

  protected String associatedWebLink;
  protected String associatedWebLinkText;
  protected String authors;
  protected String cernProjectDocId;
  protected String context;
  protected String creationDate;
  protected String creationSystem;
  protected String description;
  protected String designOffice;
  protected String edmsId;
  protected String email;
  protected String equipmentCode;
  protected String extRef;
  protected String format;
  protected String keywords;
  protected String modificationDate;
  protected String properties;
  protected String releaseProc;
  protected String scale;
  protected String sheetCount;
  protected String sheetSize;
  protected String sourceAddress;
  protected String status;
  protected String title;
  protected String type;
  protected String typeAtt1;
  protected String typeAtt2;
  protected String typeAtt3;
  protected String typeAtt4;
  protected String typeAttributes;
  protected String url;
  protected String version;
  protected String visibility;

  public String getAssociatedWebLink() {
    return associatedWebLink;
  }

  public void setAssociatedWebLink(String value) {
    this.associatedWebLink = value;
  }

  public String getAssociatedWebLinkText() {
    return associatedWebLinkText;
  }

  public void setAssociatedWebLinkText(String value) {
    this.associatedWebLinkText = value;
  }

  public String getAuthors() {
    return authors;
  }

  public void setAuthors(String value) {
    this.authors = value;
  }

  public String getCernProjectDocId() {
    return cernProjectDocId;
  }

  public void setCernProjectDocId(String value) {
    this.cernProjectDocId = value;
  }

  public String getContext() {
    return context;
  }

  public void setContext(String value) {
    this.context = value;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String value) {
    this.creationDate = value;
  }

  public String getCreationSystem() {
    return creationSystem;
  }

  public void setCreationSystem(String value) {
    this.creationSystem = value;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String value) {
    this.description = value;
  }

  public String getDesignOffice() {
    return designOffice;
  }

  public void setDesignOffice(String value) {
    this.designOffice = value;
  }

  public String getEdmsId() {
    return edmsId;
  }

  public void setEdmsId(String value) {
    this.edmsId = value;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String value) {
    this.email = value;
  }

  public String getEquipmentCode() {
    return equipmentCode;
  }

  public void setEquipmentCode(String value) {
    this.equipmentCode = value;
  }

  public String getExtRef() {
    return extRef;
  }

  public void setExtRef(String value) {
    this.extRef = value;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String value) {
    this.format = value;
  }

  public String getKeywords() {
    return keywords;
  }

  public void setKeywords(String value) {
    this.keywords = value;
  }

  public String getModificationDate() {
    return modificationDate;
  }

  public void setModificationDate(String value) {
    this.modificationDate = value;
  }

  public String getProperties() {
    return properties;
  }

  public void setProperties(String value) {
    this.properties = value;
  }

  public String getReleaseProc() {
    return releaseProc;
  }

  public void setReleaseProc(String value) {
    this.releaseProc = value;
  }

  public String getScale() {
    return scale;
  }

  public void setScale(String value) {
    this.scale = value;
  }

  public String getSheetCount() {
    return sheetCount;
  }

  public void setSheetCount(String value) {
    this.sheetCount = value;
  }

  public String getSheetSize() {
    return sheetSize;
  }

  public void setSheetSize(String value) {
    this.sheetSize = value;
  }

  public String getSourceAddress() {
    return sourceAddress;
  }

  public void setSourceAddress(String value) {
    this.sourceAddress = value;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String value) {
    this.status = value;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public String getType() {
    return type;
  }

  public void setType(String value) {
    this.type = value;
  }

  public String getTypeAtt1() {
    return typeAtt1;
  }

  public void setTypeAtt1(String value) {
    this.typeAtt1 = value;
  }

  public String getTypeAtt2() {
    return typeAtt2;
  }

  public void setTypeAtt2(String value) {
    this.typeAtt2 = value;
  }

  public String getTypeAtt3() {
    return typeAtt3;
  }

  public void setTypeAtt3(String value) {
    this.typeAtt3 = value;
  }

  public String getTypeAtt4() {
    return typeAtt4;
  }

  public void setTypeAtt4(String value) {
    this.typeAtt4 = value;
  }

  public String getTypeAttributes() {
    return typeAttributes;
  }

  public void setTypeAttributes(String value) {
    this.typeAttributes = value;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String value) {
    this.url = value;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String value) {
    this.version = value;
  }

  public String getVisibility() {
    return visibility;
  }

  public void setVisibility(String value) {
    this.visibility = value;
  }
}
