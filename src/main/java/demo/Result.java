package demo;

import java.util.ArrayList;

/*
Result manages methods to encapsulate the information from the result list
 */
public class Result {
    /**
     * The login of the contributor.
     */
    public String userName;
    public int totalCommit;
    /**
     * These are the weekly additions plus deletions in week order. The field is null when there
     * are no weeks.
     */
    public ArrayList<Integer> usrInfo;

    @Override
    public String toString() { return "demo.Result{" +
            "userName ='" + userName + '\'' +
            ", totalCommit =" + totalCommit  +
            ", usrInfo =" + usrInfo + '}';
    }

}
