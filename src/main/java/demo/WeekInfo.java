/*
 * One weekly entry of a contributor's stats; all four values are kept as text, and RepoDemo parses
 * a and d.
 */
package demo;

public class WeekInfo {
    public String w;
    public String a;
    public String d;
    public String c;

    @Override
    public String toString() { return "demo.WeekInfo{" +
            "w='" + w + '\'' +
            ", a='" + a + '\'' +
            ", d='" + d + '\'' +
            ", c='" + c + '\'' +
            '}';
    }
}
