/*
 * Fetches GitHub repository statistics and reduces them to changed-line counts: getProj gives one
 * total per code_frequency row, getUser one Result per contributor with commit total and weekly
 * line counts. Both turn the project URL into an owner/repo path with getOwner, fetch JSON through
 * makeRequest, and parse it with Gson in requestProj or requestUser.
 */
package demo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.client.fluent.Content;
import org.apache.http.client.fluent.Request;

public class RepoDemo {
    private static String baseURL = System.getProperty("github.api", "https://api.github.com") + "/repos/";

    public String getOwner(String url) {
        int index = url.indexOf("github.com", 7);
        if  (index == -1){
        	System.out.println("Invalid GitHub project, does not contain 'github.com'");
        	return null;
        }
        return url.substring(index + 11);
    }
    

    /**
     * Sort out the commits data
     */
    public ArrayList<Integer> getProj(String url, String token) throws IOException {
        String ownerPath = getOwner(url);
        ArrayList<ArrayList<Integer>> proArray = requestProj(baseURL + ownerPath + "/stats/code_frequency", token);
        ArrayList<Integer> result = new ArrayList<>();
        for (ArrayList<Integer> arr : proArray) {
            // Index 0 is skipped; indexes 1 and 2 are summed by magnitude, e.g. [t, 120, -30]
            // gives 150.
            Integer sum = Math.abs(arr.get(1)) + Math.abs(arr.get(2));
            result.add(sum);
        }
        return result;
    }

    /**
     * Sort out user information in the contributor array
     */
    public ArrayList<Result> getUser(String url,String token) throws IOException {
        String ownerPath = getOwner(url);
        ArrayList<Contributor> usrArray = requestUser(baseURL + ownerPath + "/stats/contributors", token);
        ArrayList<Result> usrDetails = new ArrayList<Result>();
        for (Contributor user : usrArray) {
            Result res = new Result();
            res.userName = user.author.login;
            // total arrives as text; parseInt throws NumberFormatException if it is not a whole
            // number.
            res.totalCommit = Integer.parseInt(user.total);
            ArrayList<Integer> weekLines = new ArrayList<Integer>();
            for (WeekInfo week : user.weeks) {
                // Sums the magnitudes of a and d for the week, e.g. a "40" and d "5" give 45.
                Integer sum = Math.abs(Integer.parseInt(week.a)) + Math.abs(Integer.parseInt(week.d));
                weekLines.add(sum);
                // Reassigned to the same list every week; with no weeks, usrInfo stays null.
                res.usrInfo = weekLines;
            }
            usrDetails.add(res);
        }
        return usrDetails;
    }
    
    /**
     * Make request for Json String
     * @param url {@String}: the target URI
     * @param token {@String}: the OAuth token
     * @return jsonString {@String}: the Json String
     */
    public String makeRequest(String url, String token) throws IOException {
        Request request = Request.Get(url);
        request.addHeader("Accept", "application/vnd.github.v3+json");
        request.addHeader("Authorization", "token " + token);
        Content content = request.execute().returnContent();
        return content.asString();
    }
    
    /**
     * Get the Json String from the request
     */
    public ArrayList<Contributor> requestUser(String url, String token) throws IOException {
        String jsonString = makeRequest(url, token);
        Gson gson = new Gson();
        Type userListType = new TypeToken<ArrayList<Contributor>>() {}.getType();
        return gson.fromJson(jsonString, userListType);
    }

    /**
     * Get the Json String from the request Proj
     */
    public ArrayList<ArrayList<Integer>> requestProj(String url, String token) throws IOException {
        String jsonString = makeRequest(url, token);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds lists of
        // Integer rows.
        Type weekListType = new TypeToken<ArrayList<ArrayList<Integer>>>() {
        }.getType();
        return gson.fromJson(jsonString, weekListType);
    }
}
