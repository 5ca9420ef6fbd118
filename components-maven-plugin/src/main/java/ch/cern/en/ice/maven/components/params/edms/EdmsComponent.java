/*
 * Describes a component kept in EDMS. It holds document and parent identifiers, with defaults for
 * parent type, parent version and document type. It also keeps a list of files and a list of
 * file-name patterns, and a copy gets its own list of cloned file entries.
 */
package ch.cern.en.ice.maven.components.params.edms;

import ch.cern.en.ice.maven.components.annotations.Required;
import ch.cern.en.ice.maven.components.params.ComponentParameter;

import java.util.ArrayList;
import java.util.List;

public class EdmsComponent extends ComponentParameter {

	@Required private String docEdmsId;
	@Required private String parentEdmsId;
	@Required private String parentType = "P";
	@Required private String parentVersion = "V0";
	@Required private String documentType = "Program";
	
	private List<EdmsFile> edmsFiles = new ArrayList<EdmsFile>();
	
	private final List<String> softwareFileNamePatterns = new ArrayList<String>();
	
	public EdmsComponent(){
		super();
		// Replaces the null name inherited from ComponentParameter with this fixed default text.
		this.name="${component.title}";
	}
	
	public String getParentEdmsId() {
		return parentEdmsId;
	}

	public String getParentType() {
		return parentType;
	}
	
	public String getParentVersion() {
		return parentVersion;
	}

	public String getDocumentType() {
		return documentType;
	}
	
	public String getDocEdmsId() {
		return docEdmsId;
	}
	
	public List<EdmsFile> getEdmsFiles() {
		// Returns the live list, so a caller that adds files changes this component directly.
		return edmsFiles;
	}

	public List<String> getSoftwareFileNamePatterns() {
		return softwareFileNamePatterns;
	}
	
	public Object clone() throws CloneNotSupportedException{
		// ComponentParameter.clone has already copied the Jira settings; here each EdmsFile is
		// cloned into a fresh list, so edits to the entries of a copy do not reach the original.
		Object obj = super.clone();
		List<EdmsFile> files = new ArrayList<EdmsFile>();
		for (EdmsFile file: edmsFiles){
			files.add((EdmsFile)file.clone());
		}
		((EdmsComponent)obj).edmsFiles = files;
		return obj;
	}
}
