/*
 * Answers every host service from maps filled once from the JSON file; unlike Jira, the logged-in
 * user is fixed by the file's loggedIn entry for every call.
 */
package host;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.bc.filter.SearchRequestService;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.config.StatusManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.changehistory.ChangeHistory;
import com.atlassian.jira.issue.changehistory.ChangeHistoryManager;
import com.atlassian.jira.issue.history.ChangeItemBean;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchRequest;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.issue.status.Status;
import com.atlassian.jira.issue.status.category.StatusCategory;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.sharing.search.SharedEntitySearchParameters;
import com.atlassian.jira.sharing.search.SharedEntitySearchResult;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Jira host's services, held in memory and filled from a JSON data file (see
 * stubs/jira-data.json): users, statuses, issues with their change histories, and saved filters.
 * As UPM's licence manager it answers no licence; only a test's own call to setLicense sets one.
 */
public class InMemoryJira implements ChangeHistoryManager, StatusManager, SearchService, SearchRequestService,
        JiraAuthenticationContext, PluginLicenseManager {

    private final Map<String, ApplicationUser> users = new HashMap<>();
    private final Map<String, Status> statuses = new HashMap<>();
    private final Map<String, Issue> issues = new LinkedHashMap<>();
    private final Map<String, List<ChangeHistory>> histories = new HashMap<>();
    private final Map<Long, SearchRequest> filters = new LinkedHashMap<>();
    private final Map<Long, List<Issue>> filterIssues = new HashMap<>();
    private final ApplicationUser loggedInUser;
    private PluginLicense license;

    public InMemoryJira(JSONObject data) {
        JSONObject userNames = data.getJSONObject("users");
        for (String key : userNames.keySet()) {
            users.put(key, new ApplicationUser(key, userNames.getString(key)));
        }
        JSONObject categories = data.getJSONObject("statuses");
        for (String id : categories.keySet()) {
            statuses.put(id, new Status(new StatusCategory(categories.getString(id))));
        }
        for (JSONObject issueData : objects(data.getJSONArray("issues"))) {
            Issue issue = new Issue(issueData.getString("key"), issueData.getString("summary"));
            List<ChangeHistory> changes = new ArrayList<>();
            for (JSONObject history : objects(issueData.getJSONArray("histories"))) {
                Timestamp created = Timestamp.valueOf(history.getString("created"));
                List<ChangeItemBean> items = objects(history.getJSONArray("items")).stream()
                        .map(item -> new ChangeItemBean(item.getString("field"), item.getString("from"), item.getString("to"), created))
                        .collect(Collectors.toList());
                changes.add(new ChangeHistory(users.get(history.getString("author")), items));
            }
            issues.put(issue.getKey(), issue);
            histories.put(issue.getKey(), changes);
        }
        for (JSONObject filter : objects(data.getJSONArray("filters"))) {
            Long id = filter.getLong("id");
            filters.put(id, new SearchRequest(id, filter.getString("name")));
            filterIssues.put(id, filter.getJSONArray("issues").toList().stream()
                    .map(issues::get).collect(Collectors.toList()));
        }
        loggedInUser = users.get(data.getString("loggedIn"));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        array.forEach(object -> objects.add((JSONObject) object));
        return objects;
    }

    public Issue getIssue(String key) {
        return issues.get(key);
    }

    public List<Issue> getIssues() {
        return new ArrayList<>(issues.values());
    }

    /** Installs a licence; called by tests only. */
    public void setLicense(PluginLicense license) {
        this.license = license;
    }

    @Override
    public Option<PluginLicense> getLicense() {
        return Option.option(license);
    }

    @Override
    public ApplicationUser getLoggedInUser() {
        return loggedInUser;
    }

    @Override
    public Status getStatus(String id) {
        return statuses.get(id);
    }

    @Override
    public List<ChangeHistory> getChangeHistories(Issue issue) {
        return histories.get(issue.getKey());
    }

    @Override
    public List<ChangeItemBean> getChangeItemsForField(Issue issue, String field) {
        return getChangeHistories(issue).stream()
                .flatMap(history -> history.getChangeItemBeans().stream())
                .filter(item -> field.equals(item.getField()))
                .collect(Collectors.toList());
    }

    @Override
    public SharedEntitySearchResult search(JiraServiceContext context, SharedEntitySearchParameters params, int pagePosition, int pageWidth) {
        // Ignores the context, parameters, page position and page width and returns all filters,
        // whereas Jira's service returns one page of the filters the user may see.
        return new SharedEntitySearchResult(new ArrayList<>(filters.values()));
    }

    @Override
    public SearchResults search(ApplicationUser user, Query query, PagerFilter pager) throws SearchException {
        // The user is ignored and the filter's issues come from the file instead of from running
        // its query, unlike Jira, which returns only issues the searcher may see.
        List<Issue> found = filterIssues.get(Long.valueOf(query.getSavedFilter()));
        if (found == null) {
            throw new SearchException("No saved filter " + query.getSavedFilter());
        }
        return new SearchResults(found);
    }
}
