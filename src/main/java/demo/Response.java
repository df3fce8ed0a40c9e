/*
 * Summary filled by IssuesDemo.getIssues and printed as a multi-line report; OpenIssues and
 * ClosedIssues are raw maps from assignee login to count, and AssigneeName is the array's text
 * form.
 */
package demo;

import java.util.Map;

public class Response {
	public String AssigneeName;
	public Integer All;
	public Integer Open;
	public Map OpenIssues;
	public Integer Closed;
	public Map ClosedIssues;
	public Integer Unassigned;
	
    @Override
    public String toString() {
        return  "Contributors to the repository :"+ AssigneeName +
        		"\n"+"Total Issues and Pull Requests in the repository : "+ All +
                "\n"+ "Total Open : "+ Open +
                "\n"+"Open per user"+ OpenIssues+               
        		"\n"+ "Total Closed : "+ Closed +
        		"\n"+ "Closed per user : " + ClosedIssues +
                "\n"+"Unassigned : "+ Unassigned;
    }
}
