/*
 * Runs the plugin's panel context provider, its template, the REST controller, the reopening count
 * and the licence service against the sample data loaded through Start. A fresh Start is loaded
 * before each test, so a licence installed with setLicense lasts for that test only. Licensed
 * paths are reached by installing a lambda as the PluginLicense, and the lambda's value is what
 * isValid returns.
 */
package com.calvivel.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.atlassian.jira.issue.Issue;

import host.Start;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The plugin's jobs and rules, wired as the stand-in host wires them, on the sample data. */
public class ReopeningCounterJobsTest {

    private Start start;

    @Before
    public void load() throws Exception {
        // The path is relative, so the tests must run with the project root as the working
        // directory.
        start = Start.load("stubs/jira-data.json");
    }

    private Issue issue(String key) {
        return start.jira.getIssue(key);
    }

    private static List<Map<String, Object>> parsed(Stream<String> json) {
        // Each JSON string is parsed to a map, so the comparison ignores the order of keys in the
        // serialised text.
        return json.map(object -> new JSONObject(object).toMap()).collect(Collectors.toList());
    }

    @Test
    public void issuePanelShowsReopeningsOnlyWhenLicensed() {
        Map<String, Object> unlicensed = start.contextMap(issue("RC-1"));
        // Without a licence the context holds only the flag, and no count is put into it.
        assertEquals(Map.of("isLicensed", false), unlicensed);
        assertTrue(start.render(unlicensed).contains("not licensed"));

        start.jira.setLicense(() -> true);
        Map<String, Object> licensed = start.contextMap(issue("RC-1"));
        // The count is a Long, so the expected map needs 2L to be equal.
        assertEquals(Map.of("isLicensed", true, "reopeningCounter", 2L), licensed);
        assertEquals("<div>Reopened: 2</div>", start.render(licensed).trim());
    }

    @Test
    public void filtersListsEverySavedFilterById() {
        assertEquals(Map.of(10000L, "All issues", 10001L, "Documentation"),
                start.restController.getFilters(null).getEntity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filteredIssuesListsReopenedIssuesWhenLicensed() {
        // Without a licence the entity is a JSON string, not a list.
        assertEquals("{\"isLicensed\":false}", start.restController.getIssues(null, 10000L).getEntity());

        start.jira.setLicense(() -> true);
        List<String> found = (List<String>) start.restController.getIssues(null, 10000L).getEntity();
        // Only RC-1 and RC-4 of filter 10000 are expected, in this order, and RC-4's reopener is
        // reported with key # and an empty name.
        assertEquals(parsed(Stream.of(
                "{\"issueKey\":\"RC-1\",\"reopens\":2,\"summary\":\"Login fails after password reset\","
                        + "\"lastReopenBy\":{\"authorKey\":\"carol\",\"authorName\":\"Carol Cole\"}}",
                "{\"issueKey\":\"RC-4\",\"reopens\":1,\"summary\":\"Crash on startup\","
                        + "\"lastReopenBy\":{\"authorKey\":\"#\",\"authorName\":\"\"}}")),
                parsed(found.stream()));
        // Filter 99 is not in the data, so the in-memory search throws, yet the expected entity is
        // an empty list.
        assertEquals(List.of(), start.restController.getIssues(null, 99L).getEntity());
    }

    @Test
    public void onlyDoneToToDoOrInProgressIsAReopening() {
        // RC-1: done -> indeterminate and done -> new; RC-2: indeterminate -> new; RC-3: done -> done
        assertEquals(Long.valueOf(2), start.reopeningCounterService.countReopeningStatus(issue("RC-1")));
        assertEquals(Long.valueOf(0), start.reopeningCounterService.countReopeningStatus(issue("RC-2")));
        assertEquals(Long.valueOf(0), start.reopeningCounterService.countReopeningStatus(issue("RC-3")));
    }

    @Test
    public void lastReopenByIsTheAuthorOfTheLatestReopening() {
        // bob reopened first, carol last, and dave changed the status later without reopening
        assertEquals("carol", start.reopeningCounterService.getLastReopenBy(issue("RC-1")).getKey());
    }

    @Test
    public void licensedOnlyWithAValidLicense() {
        // With no licence installed, getLicense gives an undefined Option, so the service answers
        // false.
        assertFalse(start.licenseService.isLicensed());
        start.jira.setLicense(() -> false);
        assertFalse(start.licenseService.isLicensed());
        start.jira.setLicense(() -> true);
        assertTrue(start.licenseService.isLicensed());
    }
}
