package identifier;

import ads.adapter.AdListenerAdapter;

/**
 * How often each identifier (oaid, vaid, aaid) was requested, answered, empty or failed since the
 * counts were last written, and the adapter whose context writes them.
 */
public final class IdStatistics {
    public static int oaidRequestCount, oaidResultCount, oaidEmptyCount, oaidErrorCount;
    public static int vaidRequestCount, vaidResultCount, vaidEmptyCount, vaidErrorCount;
    public static int aaidRequestCount, aaidResultCount, aaidEmptyCount, aaidErrorCount;
    public static AdListenerAdapter adapter;

    /** One identifier's counts as the provider stores them: request,result,empty,error. */
    public static String formatCounts(IdStatistics statistics, int request, int result, int empty, int error) {
        return request + "," + result + "," + empty + "," + error;
    }
}
