/*
 * Builds the plugin objects once, by hand, handing the single InMemoryJira in for every host
 * service they take, where Jira's container injects its own separate components.
 */
package host;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.plugin.webfragment.model.JiraHelper;
import com.calvivel.rc.ReopeningCounter;
import com.calvivel.rc.controller.RestController;
import com.calvivel.rc.service.ReopeningCounterLicenseService;
import com.calvivel.rc.service.ReopeningCounterService;
import com.calvivel.rc.service.impl.CompatibilityServiceImpl;
import com.calvivel.rc.service.impl.ReopeningCounterLicenseServiceImpl;
import com.calvivel.rc.service.impl.ReopeningCounterServiceImpl;
import com.calvivel.rc.service.impl.UtilServiceImpl;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.spi.container.servlet.ServletContainer;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.log.NullLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;

/**
 * Stand-in for the Jira host's part: creates the plugin's classes with the in-memory Jira as Jira's
 * container would, reads atlassian-plugin.xml, renders the issue panel of every issue and serves the
 * REST resources on localhost. Arguments: the data file (stubs/jira-data.json by default);
 * property "port" (2990 by default).
 */
public class Start {

    public final InMemoryJira jira;
    public final ReopeningCounterLicenseService licenseService;
    public final ReopeningCounterService reopeningCounterService;
    public final ReopeningCounter panel;
    public final RestController restController;
    private final Element descriptor;
    private final VelocityEngine velocity = new VelocityEngine();

    public Start(InMemoryJira jira) throws Exception {
        this.jira = jira;
        licenseService = new ReopeningCounterLicenseServiceImpl(jira);
        reopeningCounterService = new ReopeningCounterServiceImpl(jira, jira);
        panel = new ReopeningCounter(reopeningCounterService, licenseService);
        restController = new RestController(
                new UtilServiceImpl(jira, jira, jira, reopeningCounterService, new CompatibilityServiceImpl()), licenseService);
        descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Start.class.getResourceAsStream("/atlassian-plugin.xml")).getDocumentElement();
        velocity.setProperty("resource.loader", "class");
        velocity.setProperty("class.resource.loader.class", ClasspathResourceLoader.class.getName());
        velocity.setProperty("runtime.log.logsystem.class", NullLogChute.class.getName());
        velocity.init();
    }

    public static Start load(String dataFile) throws Exception {
        return new Start(new InMemoryJira(new org.json.JSONObject(Files.readString(Paths.get(dataFile)))));
    }

    private String attribute(String element, String name) {
        return ((Element) descriptor.getElementsByTagName(element).item(0)).getAttribute(name);
    }

    /** The panel's context, as Jira asks for it on the issue's page. */
    public Map<String, Object> contextMap(Issue issue) {
        Map<String, Object> params = new HashMap<>();
        // Only the issue goes into the params, while Jira's issue page supplies more entries to
        // the panel.
        params.put("issue", issue);
        return panel.getContextMap(jira.getLoggedInUser(), new JiraHelper(params));
    }

    /** The panel's Velocity template rendered with the context. */
    public String render(Map<String, Object> context) {
        StringWriter out = new StringWriter();
        // Velocity sees only the provider's map, while Jira's renderer also adds its own default
        // objects, such as i18n helpers.
        velocity.getTemplate(attribute("resource", "location")).merge(new VelocityContext(context), out);
        return out.toString();
    }

    /** The REST module's base path under the /jira context. */
    private String restPath() {
        return "/rest" + attribute("rest", "path") + "/" + attribute("rest", "version");
    }

    public Server serve(int port) throws Exception {
        DefaultResourceConfig config = new DefaultResourceConfig();
        // Only the controller and a Jackson provider are registered; Jira's REST module also
        // applies its own authentication handling, which the AnonymousAllowed marker relaxes.
        config.getSingletons().add(restController);
        config.getSingletons().add(new JacksonJsonProvider());
        config.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, true);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/jira");
        context.addServlet(new ServletHolder(new ServletContainer(config)), restPath() + "/*");
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Start start = load(args.length > 0 ? args[0] : "stubs/jira-data.json");
        for (Issue issue : start.jira.getIssues()) {
            System.out.println(issue.getKey() + ":\n" + start.render(start.contextMap(issue)));
        }
        int port = Integer.getInteger("port", 2990);
        Server server = start.serve(port);
        System.out.println("Serving http://localhost:" + port + "/jira" + start.restPath() + "/filters and .../filteredIssues/{filterId}");
        server.join();
    }
}
