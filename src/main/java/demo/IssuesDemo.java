/*
 * Counts a repository's issues through the GitHub REST API and tallies open and closed ones per
 * assignee. getIssues first gathers distinct assignee logins and totals, then the open and closed
 * passes each fill the shared AssigneeArray in the set's order and write counts into the same
 * OutputArray, which map copies into a name-to-count map between passes. Each pass fetches through
 * requestIssues and makeRequest.
 */
package demo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.fluent.Content;
import org.apache.http.client.fluent.Request;

public class IssuesDemo {
	private static String baseURL = System.getProperty("github.api", "https://api.github.com") + "/repos/";
	
	/**
	 * Running totals held by this instance; they are only incremented, never reset.
	 */
	int all = 0;
	int unassigned_issues = 0;
	public void allIssuesData(String token, String ownerPath, Set<String> set) throws IOException {
		// Pages 1 to 4 at 100 per page, so at most 400 issues are seen per state.
		for(int page_number=1; page_number<5; page_number++){
			ArrayList<IssueInfo> allIssues = requestIssues(baseURL + ownerPath + "/issues?state=all&per_page=100&page="+page_number, token);	
			for (IssueInfo issue : allIssues) {
				all++;
				// A null assignee makes issue.assignee.login throw, and that catch is what counts
				// the issue as unassigned; the set drops repeated logins.
				try{set.add(issue.assignee.login);}
				catch (Exception e) {unassigned_issues++;}	
			}
		}
	}
	
	int open = 0;
	public void OpenIssuesData(String token, String ownerPath, Set<String> set, ArrayList<String> openArray, String[] AssigneeArray, Integer[] OutputArray) throws IOException {
		int size=0;
		// AssigneeArray must be at least set.size() long; logins land in the set's iteration
		// order, which map later pairs with the counts.
		for(String x : set) {
		 	AssigneeArray[size++] = x;
		}
			int arrsize = AssigneeArray.length;
			int count = 0;
			for(int page_number=1; page_number<5; page_number++){
			ArrayList<IssueInfo> openIssues = requestIssues(baseURL + ownerPath + "/issues?state=open&per_page=100&page="+page_number, token);	
			for (IssueInfo issue : openIssues) {
				open++;
				try{openArray.add(issue.assignee.login);}
				catch (Exception e) {	
				}
			}
			// Runs after every page over all logins gathered so far and overwrites each slot, so
			// the last page leaves the totals; e.g. openArray [a, b, a] with assignees [a, b]
			// gives [2, 1].
			for(int k=0; k<arrsize; k++) {					
					for (String s : openArray) {
						try {
							if (AssigneeArray[k].equals(s)) {
								count++;
							}
						}
						catch(Exception e) {}
					}
				OutputArray[k] = count;
				count=0;	
			}
		}
	}
	
	int closed = 0;
	/**
	 * OutputArray is the same array the open pass filled. Each slot is overwritten with the
	 * closed count, 0 when the assignee has none.
	 */
	public void ClosedIssuesData(String token, String ownerPath, Set<String> set, ArrayList<String> closedArray, String[] AssigneeArray, Integer[] OutputArray) throws IOException{
		int size = 0;
	 	for(String x : set) {
		 	AssigneeArray[size++] = x;
		}
	 	int arrsize = AssigneeArray.length;
	 	int count = 0;
		for(int page_number=1; page_number<5; page_number++){
			ArrayList<IssueInfo> closedIssues = requestIssues(baseURL + ownerPath + "/issues?state=closed&per_page=100&page="+page_number, token);
			for (IssueInfo issue : closedIssues) {
				closed++;
				try{closedArray.add(issue.assignee.login);}
				catch (Exception e) {	}
			}
			// Recounted after each page against every closed login so far; only the pass after the
			// last page survives.
			for(int k=0; k<arrsize; k++) {
				for (String s : closedArray) {	
					try { 
						if(AssigneeArray[k].equals(s)) {
								count++;
						}
					}catch(Exception e) {}
				} OutputArray[k] = count; count=0;
			}	
		}	
	}

	
    public ArrayList<Response> getIssues(String url, String token) throws IOException{
        String ownerPath = getOwner(url);
        ArrayList<Response> issueDetails = new ArrayList<Response>();
        Response res = new Response();
		
        Set<String> set = new HashSet<>();
        allIssuesData(token, ownerPath, set);
        res.All = all;
        res.Unassigned = unassigned_issues;
        
        //All open issues for each assignee		
		String[] AssigneeArray = new String[set.size()]; //Assignee name in the array
		Integer[] OutputArray = new Integer[AssigneeArray.length];	
		ArrayList<String>openArray = new ArrayList<String>();
		OpenIssuesData(token, ownerPath, set, openArray, AssigneeArray, OutputArray);
		res.AssigneeName = Arrays.toString(AssigneeArray); //Assignee name
        // The map is built before the closed pass reuses OutputArray, so the open counts survive
        // in openMap; running the closed pass first would lose them.
        Map<String, Integer> openMap = map(AssigneeArray, OutputArray);  //Combining assignee and count map 
        res.Open = open;
        res.OpenIssues = openMap;
        
        //All closed issues for each assignee--------------------------------------
        ArrayList<String>closedArray = new ArrayList<String>();
        // The set is unchanged, so AssigneeArray is refilled in the same order and both maps share
        // their keys.
        ClosedIssuesData(token, ownerPath, set, closedArray, AssigneeArray, OutputArray);
        //All closed issuesfor each assignee
		Map<String, Integer> closedMap = map(AssigneeArray, OutputArray);
		res.Closed = closed;
		res.ClosedIssues = closedMap;		
		
		issueDetails.add(res);
		return issueDetails;	
	}
	
    public HashMap<String, Integer> map(String[] AssigneeArray, Integer[] OutputArray) {
		HashMap<String, Integer> map = new HashMap<>();
		// Pairs entries by index, so OutputArray must be at least as long as AssigneeArray.
		for (int i=0; i<AssigneeArray.length; i++) {
			map.put(AssigneeArray[i], OutputArray[i]);
		}return map;
    }	
    
    public ArrayList<IssueInfo> requestIssues(String url, String token) throws IOException { 
		String jsonString = makeRequest(url, token);
		Gson gson = new Gson();
		Type issueListType = new TypeToken<ArrayList<IssueInfo>>() {}.getType();
		// The TypeToken subclass keeps the generic list type that erasure would drop, so Gson
		// builds IssueInfo objects.
		return gson.fromJson(jsonString, issueListType);
	}
    
    public String makeRequest(String url, String token) throws IOException {
        Request request = Request.Get(url);
        request.addHeader("Accept", "application/vnd.github.v3+json");
        request.addHeader("Authorization", "token " + token);
        // returnContent throws an IOException subclass for a status of 300 or above, so one failed
        // page aborts the whole count.
        Content content = request.execute().returnContent();
        return content.asString();
    }
    
    public String getOwner(String url) {
        int index = url.indexOf("github.com/spe-uob", 7);
        if  (index == -1){
        	System.out.println("Invalid SPE URL, does not contain 'github.com/spe-uob'");
        	return null;
        }
        return url.substring(index + 11);
    }
    
}
