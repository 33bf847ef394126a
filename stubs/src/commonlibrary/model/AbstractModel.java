// Stand-in for the maker's commonlibrary AbstractModel: a request to one API path with its reply parser.
package commonlibrary.model;

import commonlibrary.response.AbstResponse;

public abstract class AbstractModel {
    /** The path under AbstractApi.BASE_URL, or a full URL starting with http. */
    public abstract String getApiUrl();

    public abstract AbstResponse getParserInterface();
}
