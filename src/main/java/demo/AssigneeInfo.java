/*
 * Holds the assignee object of one issue as Gson fills it, each field taking the JSON value under
 * the same key, and prints every field for debugging. Only login is read elsewhere, as the key for
 * per-assignee counts.
 */
package demo;

public class AssigneeInfo {
    public  String login;
    /**
     * Kept as String: Gson's string adapter also accepts a JSON number or boolean, so a numeric id
     * or the site_admin flag still parses as its text.
     */
    public String id;
    public String node_id;
    public String avatar_url;
    public String gravatar_id;
    public String url;
    public String html_url;
    public String followers_url;
    public String following_url;
    public String gists_url;
    public String starred_url;
    public String subscriptions_url;
    public String organizations_url;
    public String repos_url;
    public String events_url;
    public String received_events_url;
    public String type;
    public String site_admin;

    /**
     * Unset fields print as the text null rather than failing.
     */
    @Override
    public String toString() {return "demo.AssigneeInfo{" +
        "login='" + login + '\'' +
        ", id='" + id + '\'' +
        ", node_id='" + node_id + '\'' +
        ", avatar_url='" + avatar_url + '\'' +
        ", gravatar_id='" + gravatar_id + '\'' +
        ", url='" + url + '\'' +
        ", html_url='" + html_url + '\'' +
        ", followers_url='" + followers_url + '\'' +
        ", following_url='" + following_url + '\'' +
        ", gists_url='" + gists_url + '\'' +
        ", starred_url='" + starred_url + '\'' +
        ", subscriptions_url='" + subscriptions_url + '\'' +
        ", organizations_url='" + organizations_url + '\'' +
        ", repos_url='" + repos_url + '\'' +
        ", events_url='" + events_url + '\'' +
        ", received_events_url='" + received_events_url + '\'' +
        ", type='" + type + '\'' +
        ", site_admin='" + site_admin + '\'' +
        '}';
    }
}
