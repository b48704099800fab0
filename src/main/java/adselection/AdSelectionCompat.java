/*
 * Static helpers that only build or edit platform ad-selection builders and read one
 * picture-in-picture flag. The with methods take a builder and return whatever its setter returns,
 * so they chain onto a create method, as in
 * withSeller(withAdSelectionId(createPersistResultRequestBuilder())). A null builder or state
 * makes these calls throw NullPointerException.
 */
package adselection;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.adservices.adselection.GetAdSelectionDataRequest;
import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.adservices.adselection.ReportEventRequest;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.app.PictureInPictureUiState;

/**
 * Every value these methods pass is a fixed 0 or null, never caller data.
 */
public abstract class AdSelectionCompat {
    public static void createAdSelectionFromOutcomesConfigBuilder() {
        // The builder is created and dropped; nothing is returned.
        new AdSelectionFromOutcomesConfig.Builder();
    }

    public static PersistAdSelectionResultRequest.Builder createPersistResultRequestBuilder() {
        return new PersistAdSelectionResultRequest.Builder();
    }

    public static PersistAdSelectionResultRequest.Builder withAdSelectionId(PersistAdSelectionResultRequest.Builder builder) {
        // Always sets id 0, whatever the builder held before.
        return builder.setAdSelectionId(0);
    }

    public static PersistAdSelectionResultRequest.Builder withSeller(PersistAdSelectionResultRequest.Builder builder) {
        // Always passes null.
        return builder.setSeller(null);
    }

    /**
     * Like withSeller, this clears a field by passing null rather than taking a value from the
     * caller.
     */
    public static PersistAdSelectionResultRequest.Builder withAdSelectionResult(PersistAdSelectionResultRequest.Builder builder) {
        return builder.setAdSelectionResult(null);
    }

    /**
     * Works on the custom audience fetch-and-join builder, not on the persist-result builder the
     * methods around it use.
     */
    public static FetchAndJoinCustomAudienceRequest.Builder withName(FetchAndJoinCustomAudienceRequest.Builder builder) {
        return builder.setName(null);
    }

    /**
     * Same shape as createAdSelectionFromOutcomesConfigBuilder: the builder is constructed and not
     * returned.
     */
    public static void createAdSelectionDataRequestBuilder() {
        new GetAdSelectionDataRequest.Builder();
    }

    public static void placeholderC() {}

    public static void placeholderD() {}

    public static ReportEventRequest.Builder createReportEventRequestBuilder() {
        // Two ints and two strings, all given as 0 or null.
        return new ReportEventRequest.Builder(0, /*string*/ null, /*string*/ null, 0);
    }

    /**
     * Passes null as the input event and returns the setter's result.
     */
    public static ReportEventRequest.Builder withInputEvent(ReportEventRequest.Builder builder) {
        return builder.setInputEvent(null);
    }

    public static ReportImpressionRequest createReportImpressionRequest() {
        // Request for ad selection id 0.
        return new ReportImpressionRequest(0);
    }

    public static void queryTransitioningToPip(PictureInPictureUiState state) {
        // The result is discarded.
        state.isTransitioningToPip();
    }
}
