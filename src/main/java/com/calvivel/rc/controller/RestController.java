/*
 * Exposes two anonymous-allowed GET endpoints that delegate to UtilService. "/filters" returns the
 * filter id-to-name map without a license check. "/filteredIssues/{filterId}" checks the license
 * on every request. When licensed it returns one JSON string per reopened issue of that filter;
 * otherwise it returns the not-licensed JSON text. Both branches answer with HTTP 200, so clients
 * tell the cases apart only by the shape of the body.
 */
package com.calvivel.rc.controller;

import com.atlassian.plugins.rest.common.security.AnonymousAllowed;
import com.calvivel.rc.service.ReopeningCounterLicenseService;
import com.calvivel.rc.service.UtilService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/")
public class RestController {

    private final UtilService utilService;
    private final ReopeningCounterLicenseService reopeningCounterLicenseService;

    @Inject
    public RestController(UtilService utilService, ReopeningCounterLicenseService reopeningCounterLicenseService) {
        this.utilService = utilService;
        this.reopeningCounterLicenseService = reopeningCounterLicenseService;
    }

    @GET
    @AnonymousAllowed
    @Path("/filters")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getFilters(@Context HttpServletRequest request) {

        // Which filters appear depends on whichever user the authentication context reports for
        // the request, since anonymous calls are allowed.
        Map<Long, String> response = utilService.getAvailableFilters();

        return Response.ok(response).build();
    }

    @GET
    @AnonymousAllowed
    @Path("/filteredIssues/{filterId}")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getIssues(@Context HttpServletRequest request, @PathParam("filterId") Long filterId) {

        if(reopeningCounterLicenseService.isLicensed()) {

            // Each list element is already serialized JSON text built by UtilService, one object
            // per issue with at least one reopening.
            List<String> response = utilService.getFilteredJsonIssues(filterId);

            return Response.ok(response).build();
        }

        // A single JSON object string replaces the list here, with isLicensed set to false.
        String response = utilService.getNotLicensedJson();

        return Response.ok(response).build();
    }
}
