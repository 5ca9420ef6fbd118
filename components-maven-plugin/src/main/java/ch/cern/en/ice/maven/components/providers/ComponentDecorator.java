/*
 * Decorates components one by one. For each component, the stored parameter is cloned and its
 * variables are replaced using that component. The result then drives the overridable decorate
 * step, which by default copies the platforms. Components whose cloning or decoration fails are
 * logged and dropped from the returned list. Subclasses can also build a JIRA release-notes link
 * from the parameter.
 */
package ch.cern.en.ice.maven.components.providers;

import ch.cern.en.ice.maven.components.jira.JiraClient;
import ch.cern.en.ice.maven.components.params.IArtifactComponentParameter;
import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.Jira;
import ch.cern.en.ice.maven.components.utilities.VariableReplacement;
import ch.cern.en.ice.maven.edms.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.plexus.component.annotations.Requirement;

public abstract class ComponentDecorator implements IComponentDecorator
{
	@Requirement
	protected VariableReplacement varReplacement;

	@Requirement
	private JiraClient jiraClient;

	/**
	 * Set by the public decorate before its loop and read by getReplacedComponentParameter, so
	 * that method relies on a prior decorate call.
	 */
	private IComponentParameter originalPomParameter;

	private static final Logger LOGGER = Logger.getLogger(ComponentDecorator.class.getName());

	/**
	 * Default step for subclasses to extend; it copies the platform list from the replaced
	 * parameter onto the component.
	 */
	protected void decorate(IComponentParameter componentParameter, IComponent component) throws ComponentSoftwareMissingException, CloneNotSupportedException
	{
		component.setPlatforms(componentParameter.getPlatforms());
	}

	/**
	 * Replacement runs on a clone, so each component starts from the parameter as given rather
	 * than from values replaced for an earlier component.
	 */
	protected IComponentParameter getReplacedComponentParameter(IComponent component) throws CloneNotSupportedException
	{
		IComponentParameter clonedParameter = (IComponentParameter) originalPomParameter.clone();
		varReplacement.replace(clonedParameter, component);
		return clonedParameter;
	}

	@Override
	public List<IComponent> decorate(IComponentParameter componentParameter, List<IComponent> components)
	{
		List<IComponent> decoratedComponents = new ArrayList<IComponent>();

		originalPomParameter = componentParameter;

		for (IComponent component : components)
		{
			try
			{
				IComponentParameter clonedParameter = getReplacedComponentParameter(component);

				logProcessingComponent(clonedParameter, component);

				decorate(clonedParameter, component);

				decoratedComponents.add(component);
			}
			catch (CloneNotSupportedException e)
			{
				// A component that fails here is logged and left out of the result, and the loop
				// goes on with the next one.
				String message = "Clone is not supported: " + e.getMessage();
				LOGGER.log(Level.SEVERE, message, e);
			}
			catch (ComponentSoftwareMissingException e)
			{
				LOGGER.log(Level.SEVERE, e.getMessage());
				LOGGER.log(Level.SEVERE, e.getMessage(), e);
			}
		}

		return decoratedComponents;
	}


	protected void logProcessingComponent(IComponentParameter componentParameter, IComponent component)
	{
		String message = "Processing component version: " + componentParameter.getName() + " : " + component.getVersion();
		LOGGER.log(Level.INFO, Constants.LOG_SEPARATOR_SMALL);
		LOGGER.log(Level.INFO, message);
		LOGGER.log(Level.INFO, Constants.LOG_SEPARATOR_SMALL);
	}

	protected String getJiraReleaseNotesLink(IArtifactComponentParameter componentParameter)
	{
		Jira jiraParams = componentParameter.getJira();

		// No JIRA configuration, or an empty project or version, yields an empty string instead of
		// a link.
		if (jiraParams == null)
		{
			return "";
		}

		String project = jiraParams.getProject();
		String version = jiraParams.getVersion();

		if (!StringUtils.isEmpty(project) && !StringUtils.isEmpty(version))
		{
			String message = "Getting JIRA release notes link for project '" + project + "' version: '" + version + "'";
			LOGGER.log(Level.INFO, message);

			String link = jiraClient.getReleaseNotesLink(project, version);

			message = "Release notes link: " + link;
			LOGGER.log(Level.INFO, message);

			return link;
		}

		return "";
	}
}
