// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): a logged-in user; login always fails here, so none is ever made.
package zendesk.android;

public final class ZendeskUser {
    private final String id;
    private final String externalId;

    private ZendeskUser(String id, String externalId) {
        this.id = id;
        this.externalId = externalId;
    }

    public String getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }
}
