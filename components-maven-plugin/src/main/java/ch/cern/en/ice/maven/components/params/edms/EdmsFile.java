package ch.cern.en.ice.maven.components.params.edms;

/**
 * A file of an EDMS document linked to the component: its title, its path in the document and its link.
 */
public class EdmsFile implements Cloneable {

	private String title;
	private String path;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
