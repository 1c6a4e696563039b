/*
 * Builds absolute URLs for the app's HTTP API from shared static state: the API host and a common
 * query suffix carrying the instrument id and market id. The static initializer sets both when the
 * class loads. Each endpoint method encodes its variable parts with encodeURIComponent, forms a
 * path and passes it to getUrl, which adds the host in front and the suffix at the end. setApiHost
 * and onInstrumentIdChanged change the state for URLs built afterwards; strings already returned
 * keep the old values.
 */
package com.evrotia.app.network;

import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class Urls {

    private static String hostName;
    private static String apiHost;
    /**
     * Query text appended to every URL built by getUrl and to matching absolute URLs in normalize;
     * rebuilt only by onInstrumentIdChanged.
     */
    private static String urlSuffix;

    static {
        // The host is set before the suffix is computed, so both fields hold values before any
        // endpoint method can run.
        setApiHost(Constants.HOST);
        onInstrumentIdChanged(BaoApplication.getInstrumentId());
    }

    public static String getHostName() {
        return hostName;
    }

    /**
     * Swaps every occurrence of the current apiHost for Constants.SERVER_IP; a url that does not
     * contain apiHost comes back unchanged.
     */
    public static String replaceHostName(String url){
        return url.replace(apiHost, Constants.SERVER_IP);
    }

    public static void onInstrumentIdChanged(String newInstrumentId) {
        // The market id is read here, not in getUrl, so a market id change only reaches URLs after
        // this method runs again. With id "a b" the suffix starts "instrument_id=a+b", because
        // URLEncoder turns a space into "+".
        urlSuffix = String.format("instrument_id=%s&fr=app_%s",
                encodeURIComponent(newInstrumentId), encodeURIComponent(BaoApplication.getMarketId()));
    }

    public static void setApiHost(String host) {
        apiHost = host;
        hostName = apiHost.replace("http://", "");

        // Both loaders are told to switch only after apiHost and hostName hold the new value.
        AjaxLoader.switchHostName();
        JsonLoader.switchHostName();
    }

    // Prefixes the API host and appends the common query parameters.
    private static final String getUrl(String uri) {
        // The last '?' picks the separator: "/api/4/captcha" becomes apiHost + "/api/4/captcha?" +
        // suffix, while "/api/4/company?company=x" gets "&" + suffix instead.
        int index = uri.lastIndexOf('?');
        return apiHost + uri + (index < 0 ? "?" : "&") + urlSuffix;
    }

    public static String encodeURIComponent(String src) {
        String result;

        try {
            // A null input becomes "", so jobDetail(null) yields the path "/api/4/job//detail"
            // rather than throwing.
            result = (src == null) ? "" : URLEncoder.encode(src, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this one-argument fallback, which uses
            // the platform default charset, is not expected to run.
            result = URLEncoder.encode(src);
        }

        return result;
    }

    public static String userHints() {
        String uri = "/api/4/user/hints";
        return getUrl(uri);
    }

    public static String captcha() {
        String uri = "/api/4/captcha";
        return getUrl(uri);
    }

    public static String jobDetail(String id) {
        String uri = String.format("/api/4/job/%s/detail", encodeURIComponent(id));
        return getUrl(uri);
    }

    public static String companies(String company, int page) {
        String keywords = encodeURIComponent(company);
        // Page size is fixed at 20, and the int page is printed through %s as plain decimal.
        String uri = String.format("/api/4/company?company=%s&size=20&page=%s",
                keywords, page);
        return getUrl(uri);
    }

    public static String jobs(String title, int page) {
        String keywords = encodeURIComponent(title);
        String uri = String
                .format("/api/4/title/search?q=%s&size=20&page=%s",
                        keywords, page);
        return getUrl(uri);
    }

    public static String newVersion() {
        // The version code is appended as is, without encoding.
        String uri = "/api/4/app/version?code="
                + BaoApplication.getVersionCode();
        return getUrl(uri);
    }

    public static String hotCompanies() {
        String uri = "/api/4/company/hot/default";
        return getUrl(uri);
    }

    public static String hotJobs() {
        String uri = "/api/4/job/hot/default";
        return getUrl(uri);
    }

    public static String commitOrPayroll() {
        String uri = "/api/4/salary";
        return getUrl(uri);
    }

    public static String addSuggestion() {
        String uri = "/api/4/salary/comment";
        return getUrl(uri);
    }

    public static String jobCompanies(String title, String city, String showId, int page) {
        String uri;
        // The first page (any page up to 1) is keyed by the title with no page in the path; later
        // pages are keyed by showId with the page as a path segment. For title "Dev", city "SH",
        // page 1 the path is "/api/4/title/Dev?city=SH"; for showId "42", page 3 it is
        // "/api/4/title/42/3?city=SH". The locals lastUpdate and title are reused to hold encoded
        // values.
        if (page <= 1) {
            String lastUpdate = encodeURIComponent(title);
            title = encodeURIComponent(city);
            uri = String.format("/api/4/title/%s?city=%s", lastUpdate, title);
        }
        else {
            String lastUpdate = encodeURIComponent(showId);
            title = encodeURIComponent(city);
            uri = String.format("/api/4/title/%s/%s?city=%s", lastUpdate, page, title);
        }
        return getUrl(uri);
    }

    public static String companyJobs(String companyId, String title, boolean updated, String companyName, int page) {
        String uri;
        // Without a title there is no query string yet, so promote starts with "?"; with a title
        // the keyword comes first and promote starts with "&".
        if (TextUtils.isEmpty(title)) {
            // Only page exactly 1 uses the companyId form; page 0 or a negative page takes the
            // companyName form with that number in the path.
            if (page == 1) {
                String urlParams = updated ? "?promote=update" : "";
                uri = String.format("/api/4/company/%s/jobs%s",
                        encodeURIComponent(companyId), urlParams);
            }
            else {
                String urlParams = updated ? "?promote=update" : "";
                uri = String.format("/api/4/company/%s/jobs/%s%s",
                        encodeURIComponent(companyName), page, urlParams);
            }
        } else {
            String encodeKeyword;
            String urlParams;
            encodeKeyword = encodeURIComponent(title);
            urlParams = updated ? "&promote=update" : "";
            uri = String.format("/api/4/company/%s/jobs/%s?keyword=%s%s",
                    encodeURIComponent(companyName), page, encodeKeyword, urlParams);
        }
        return getUrl(uri);
    }

    public static String titleSuggest(String q, String companyId) {
        q = encodeURIComponent(q);
        // A null companyId still sends the parameter, with an empty value.
        String uri = String.format(
                "/api/4/title/suggest?q=%s&companyId=%s", q,
                companyId == null ? "" : encodeURIComponent(companyId));
        return getUrl(uri);
    }

    public static String companySuggest(String q) {
        q = encodeURIComponent(q);
        String uri = String.format("/api/4/company/suggest?q=%s", q);
        return getUrl(uri);
    }

    public static String shareAward(String type) {
        String uri = "/api/4/share/done?type=" + encodeURIComponent(type);
        return getUrl(uri);
    }

    public static String evaluationLocation() {
        String uri = "/api/4/evaluation/position";
        return getUrl(uri);
    }

    public static String evaluationCompany() {
        String uri = "/api/4/evaluation/company";
        return getUrl(uri);
    }

    public static String evaluationTitle() {
        String uri = "/api/4/evaluation/title";
        return getUrl(uri);
    }

    public static String evaluationExpr() {
        String uri = "/api/4/evaluation/expr";
        return getUrl(uri);
    }

    public static String freeTickets() {
        String uri = "/api/4/user/freeTickets";
        return getUrl(uri);
    }

    public static String rankCityTitle(String city, String title) {
        String uri = String.format("/api/4/ranking/%s/%s",
                encodeURIComponent(city), encodeURIComponent(title));
        return getUrl(uri);
    }

    public static String onUninstallPage() {
        String uri = "/html/survey";
        return getUrl(uri);
    }

    public static String normalize(String url) {
        // Absolute URLs get the suffix only when they contain one of the two site domains checked
        // below; any other absolute URL is returned untouched.
        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
            if (url.indexOf("baogz.com/") > 0 || url.indexOf("baogongzi.com") >= 0) {
                int index = url.lastIndexOf('?');
                url = url + (index < 0 ? "?" : "&") + urlSuffix;
            }
        } else {
            // A relative path gets a leading slash before getUrl; an empty string becomes "/", and
            // "html/survey" becomes apiHost + "/html/survey?" + suffix.
            if (url.indexOf("/") != 0) {
                url = "/" + url;
            }
            url = getUrl(url);
        }
        return url;
    }

    public static String subscribedTopics() {
        String uri = "/api/4/comment/subscribed";
        return getUrl(uri);
    }

    public static String likeTopic(String id) {
        String uri = "/api/4/comment/" + encodeURIComponent(id) + "/like";
        return getUrl(uri);
    }

    public static String topicDetail(String id) {
        String uri = "/api/4/comment/" + encodeURIComponent(id);
        return getUrl(uri);
    }

    public static String companyTopics(String companyId, int page) {
        String uri = "/api/4/company/" + encodeURIComponent(companyId)
                + "/comment?page=" + page;
        return getUrl(uri);
    }

    public static String commentToCompanyOrJob() {
        return getUrl("/api/4/comment");
    }

    public static String replyTopic(String id) {
        String uri = "/api/4/comment/" + encodeURIComponent(id) + "/reply";
        return getUrl(uri);
    }

    public static String myProgress() {
        String uri = "/api/4/user/progress/recent";
        return getUrl(uri);
    }

    public static String login() {
        String uri = "/api/4/user/login";
        return getUrl(uri);
    }

    public static String register() {
        String uri = "/api/4/user/register";
        return getUrl(uri);
    }

    public static String changePassword() {
        String uri = "/api/4/user/password";
        return getUrl(uri);
    }

    public static String topicList(String category, String lastUpdate, int page) {
        // category goes into the path unencoded, so callers must pass a path-safe value;
        // lastUpdate is encoded.
        String uri = "/api/4/comment/" + category + "?lastUpdate=" + encodeURIComponent(lastUpdate)
                + "&page=" + page;
        return getUrl(uri);
    }

    public static String industries() {
        String uri = "/api/4/user/industries";
        return getUrl(uri);
    }

    public static String likeTopicReply(String id) {
        String uri = "/api/4/reply/" + Urls.encodeURIComponent(id) + "/like";
        return getUrl(uri);
    }

    public static String levelList() {
        String uri = "/api/4/user/levelList";
        return getUrl(uri);
    }

    public static String favTopic(String topicId) {
        // topicId is inserted as given, without encoding.
        String uri = "/api/4/comment/" + topicId + "/ignore";
        return getUrl(uri);
    }

    public static String likeJob(String id) {
        String uri = "/api/4/job/" + encodeURIComponent(id) + "/like";
        return getUrl(uri);
    }

    public static String myRecruitmentList(int page) {
        String uri = "/api/4/user/recruitmentList?page=" + page;
        return getUrl(uri);
    }

    public static String myFavJobs(int page) {
        String uri = "/api/4/user/jobList?page=" + page;
        return getUrl(uri);
    }

    public static String myFavCompanies(int page) {
        String uri = "/api/7/company/subscribed?page=" + page;
        return getUrl(uri);
    }

    public static String recruitmentDetail(String id, boolean read) {
        id = encodeURIComponent(id);
        String uri = "/api/4/recruitment/" + id + "/detail";
        // The read=1 parameter is added only when read is false.
        if (!read) {
            uri += "?read=1";
        }
        return getUrl(uri);
    }

    public static String recruitmentDetailMore(String id) {
        String uri = "/api/4/recruitment/" + encodeURIComponent(id) + "/relative";
        return getUrl(uri);
    }

    public static String recommendRecruitmentDetail(String id) {
        id = encodeURIComponent(id);
        String uri = "/api/4/recruitment/" + id + "?from=recommend&read=1";
        return getUrl(uri);
    }

    public static String sendResume(String id) {
        id = encodeURIComponent(id);
        String uri = "/api/4/resume/recruitment/" + id;
        return getUrl(uri);
    }

    public static String getResume() {
        String uri = "/api/4/resume/my";
        return getUrl(uri);
    }

    public static String myRequistionList(int pageNum) {
        String uri = "/api/4/user/applications?page=" + pageNum;
        return getUrl(uri);
    }

    public static String saveResumeBasicInfo() {
        String uri = "/api/4/resume/base";
        return getUrl(uri);
    }

    public static String deleteWorkExpr() {
        String uri = "/api/4/resume/expr/delete";
        return getUrl(uri);
    }

    public static String saveWorkExpr() {
        String uri = "/api/4/resume/expr";
        return getUrl(uri);
    }

    public static String resumeEdu() {
        String uri = "/api/4/resume/edu";
        return getUrl(uri);
    }

    public static String importResume(String strId) {
        String uri = "/api/4/agent/" + encodeURIComponent(strId)
                + "/resume/import";
        return getUrl(uri);
    }

    public static String searchRecruitment(String companyName, String titleName) {
        String uri = "/api/4/recruitment/search?company_name="
                + encodeURIComponent(companyName) + "&title_name="
                + encodeURIComponent(titleName);
        return getUrl(uri);
    }

    public static String searchRecruitmentResult(String cityOfNumberIds, Object baseSalary) {
        String query;
        // cityOfNumberIds is a ready-made query fragment and is inserted without encoding.
        // baseSalary is joined through string conversion, so a null becomes "null".
        if (TextUtils.isEmpty(cityOfNumberIds)) {
            query = "?base_salary=" + baseSalary;
        } else {
            query = "?" + cityOfNumberIds + "&base_salary=" + baseSalary;
        }
        String uri = "/api/4/recruitment/search/result" + query;
        return getUrl(uri);
    }

    public static String searchRecruitmentResult(String companyName, String titleName,
            Object baseSalary) {
        // Overload taking names instead of a fragment; names are encoded and baseSalary is again
        // joined as its string form.
        String uri = "/api/4/recruitment/search/relative?company_name="
                + encodeURIComponent(companyName) + "&title_name="
                + encodeURIComponent(titleName) + "&base_salary="
                + baseSalary;
        return getUrl(uri);
    }

    public static String verification() {
        String uri = "/api/4/verification";
        return getUrl(uri);
    }

    public static String verificationReply(String id) {
        String uri = "/api/4/verification/" + encodeURIComponent(id) + "/reply";
        return getUrl(uri);
    }

    public static String home() {
        // The city is read from the session each time, so the URL follows the currently selected
        // city.
        String city = encodeURIComponent(BaoApplication.getSession().getCurrentCity());
        String uri = "/api/7/main?city=" + city;
        return getUrl(uri);
    }

    public static String industryCompanies(String id, String city, int page) {
        String uri = "/api/4/industry/" + encodeURIComponent(id) + "/companies?city=" + encodeURIComponent(city)
                + "&page=" + page;
        return getUrl(uri);
    }

    public static String eventTopicList(String eventId, String lastUpdate, int page) {
        String uri = "/api/4/activity/" + encodeURIComponent(eventId) + "/comments?lastUpdate=" + encodeURIComponent(lastUpdate) +
                "&page=" + page;
        return getUrl(uri);
    }

    public static String recruitmentReplies(String articleId, int pageNo) {
        String uri = "/api/4/recruitment/article/" + encodeURIComponent(articleId) + "/comments";
        return getUrl(uri);
    }

    public static String newRecruitmentReply(String articleId) {
        String uri = "/api/4/recruitment/article/" + encodeURIComponent(articleId) + "/comment";
        return getUrl(uri);
    }

    public static String vote(String articleId) {
        String uri = "/api/4/vote/" + encodeURIComponent(articleId);
        return getUrl(uri);
    }

    public static String reportList() {
        String uri = "/api/4/main/report";
        return getUrl(uri);
    }

    public static String industryList() {
        String uri = "/api/4/main/industry";
        return getUrl(uri);
    }

    public static String evaluationRecruitments(int salary, String title, String city, double latitude, double longitude) {
        // Coordinates are printed with Java's default double formatting, e.g. 31.2 gives
        // "lat=31.2".
        String uri = "/api/4/recruitment/recommend?city=" + encodeURIComponent(city) + "&salary=" + salary
                + "&title_name=" + Urls.encodeURIComponent(title) + "&lat=" + latitude + "&lng=" + longitude;
        return getUrl(uri);
    }

    public static String evaluationRecruitments(int salary, String title) {
        String uri = "/api/4/recruitment/recommend?salary=" + salary
                + "&title_name=" + encodeURIComponent(title);
        return getUrl(uri);
    }

    public static String companySubscribe(String companyId) {
        String uri = "/api/7/company/" + encodeURIComponent(companyId) + "/subscribe";
        return getUrl(uri);
    }

    public static String jobFunction() {
        String uri = "/api/7/user/function";
        return getUrl(uri);
    }

    public static String recentHotTopics(String city, int page) {
        String uri = "/api/7/comment/recentHotWithSalary?city=" + encodeURIComponent(city) + "&page=" + page;
        return getUrl(uri);
    }

    public static String recruitmentWithSameJobFunctionByMaxSalary(String id, String city, int salary) {
        // The salary goes into the query while the diff overload below puts its number into the
        // path under "bySalary".
        String uri = String.format("/api/7/recruitment/function/%s?city=%s&salary=%s",
                encodeURIComponent(id), encodeURIComponent(city), salary);
        return getUrl(uri);
    }

    public static String recruitmentWithSameJobFunctionByDiff(String id, String city, int diff) {
        String uri = String.format("/api/7/recruitment/function/%s/bySalary/%s?city=%s", encodeURIComponent(id), diff,
                encodeURIComponent(city));
        return getUrl(uri);
    }

    public static String companyJobsCount(String companyId) {
        String uri = String.format("/api/7/company/%s/jobs/count",
                encodeURIComponent(companyId));
        return getUrl(uri);
    }

    public static String alternateRecruitments(String recruitmentId) {
        return getUrl("/api/7/recruitment/" + encodeURIComponent(recruitmentId) + "/alternate");
    }

    public static String recruitmentIgnore(String recruitmentId) {
        return getUrl("/api/7/recruitment/" + encodeURIComponent(recruitmentId) + "/ignore");
    }

    public static String jobTransition(String jobFunctionId) {
        return getUrl("/api/7/job/" + encodeURIComponent(jobFunctionId) + "/transition");
    }

    public static String eventList() {
        return getUrl("/api/7/activity");
    }

    public static String jobFunctionAndSalary() {
        return getUrl("/api/7/user/functionAndSalary");
    }
}
