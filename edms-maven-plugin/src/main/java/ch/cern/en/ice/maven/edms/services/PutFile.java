package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.maven.edms.params.File;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;
import ch.cern.en.ice.maven.edms.utils.AttachedFilePaths;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.plexus.component.annotations.Component;

/**
 * Attach files to a document version in EDMS.
 * 
 */
@Component(role = PutFile.class)
public class PutFile extends AEdmsService {

  /**
   * Public constructor.
   */
  public PutFile() {
    super("putFileService");
  }

  /**
   * Attach Maven files to an EDMS document version.
   * 
   * @param docEdmsId The EDMS document object identifier.
   * @param docEdmsVersion The EDMS document version.
   * @param files The list of files to be attached.
   * @param includeAttachedArtifacts Specifies if the existing java artifacts attached to the current project should be included.
   * @param overwriteExisting Specifies if the files should be overwritten if already attached to the current document version. 
   * @param excludes The list of the extensions that are excluded for the EDMS upload but sent as Maven artifact 
   * @throws ServiceExecutionFailure 
   */
  public void execute(final String docEdmsId,
                      final String docEdmsVersion,
                      final List<File> files,
                      final boolean includeAttachedArtifacts,
                      final boolean overwriteExisting,
                      final List<String> excludes) throws ServiceExecutionFailure {

    // Builds the ';' separated path list, then sends it through the string overload.
    execute(docEdmsId, docEdmsVersion, getFilePathParameter(files, includeAttachedArtifacts, excludes), overwriteExisting);
  }

  /**
   * Attach a file to an EDMS document version.
   * 
   * @param docEdmsId The EDMS document object identifier.
   * @param docEdmsVersion The EDMS document version.
   * @param files The ';' delimited list of files to attach to the document version.
   * @param overwriteExisting True overwrite an existing file, false don't overwrite an existing file.
   * @throws ServiceExecutionFailure
   */
  public void execute(final String docEdmsId,
                      final String docEdmsVersion,
                      final String files,
                      final boolean overwriteExisting) throws ServiceExecutionFailure {
    setParameter("docEdmsId", docEdmsId);
    setParameter("docVersion", docEdmsVersion);
    setParameter("file", files);
    setParameter("overwriteExisting", Boolean.toString(overwriteExisting));
    executeService();
  }

  /**
   * Attached artifacts come first, then the extra files. For example, a.jar and notes.pdf give
   * "a.jar;notes.pdf". With nothing to attach the result is an empty string, which is still sent,
   * because it is not null.
   */
  private String getFilePathParameter(List<File> files,
                                      boolean includeAttachedArtifacts,
                                      List<String> excludes) {
    List<String> paramValues = new ArrayList<String>();

    // Set before the lookups below so that they can apply the excludes.
    AttachedFilePaths.setExcludes(excludes);

    if (includeAttachedArtifacts) {
      // Reads project, which authenticate sets. It is used only when attached artifacts are
      // included.
      addFilePaths(paramValues, AttachedFilePaths.getAttachedArtifacts(project));
    }
    addFilePaths(paramValues, AttachedFilePaths.getAdditionalFiles(files));

    return StringUtils.join(paramValues, ";");
  }

  private void addFilePaths(List<String> dest,
                            List<String> source) {
    // Null or empty sources are skipped.
    if (source != null && !source.isEmpty()) {
      dest.addAll(source);
    }
  }
}
