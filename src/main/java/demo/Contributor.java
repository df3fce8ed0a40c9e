/*
 * One contributor stats entry as Gson parses it; RepoDemo parses total to int and sums the weeks.
 */
package demo;

import java.util.List;

public class Contributor {
    public AuthorInfo author;
    public  String total;
    List<WeekInfo> weeks;

    @Override
    public String toString() { return "demo.Contributor{" +
            "author=" + author +
            ", total='" + total + '\'' +
            ", weeks=" + weeks +
            "}";}
     }
