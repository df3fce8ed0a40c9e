/*
 * One issue from an issues page as Gson parses it; assignee is null when the issue has none.
 */
package demo;

public class IssueInfo {
	public AssigneeInfo assignee;
	public String number;
	public String title;
	public String state;
	
	@Override
	public String toString() {return "demo.IssueInfo{" +
	        "assignee= " + assignee +
	        "' id= " + number +
	        "'' title= " + title +
	        "'' state= " + state+ '\'' +
	        '}';}
}
