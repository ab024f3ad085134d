package download;

public final class DownloadState {
    private DownloadState() {
    }

    public enum Result {
        RESULT_OK,
        RESULT_ERROR
    }
}
