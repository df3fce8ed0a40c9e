package demo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class IssuesDemoTest {
    @Test
    void getIssuesCountsAcrossPagesOfOneHundred() throws IOException {
        // 150 issues, 1-120 open and 121-150 closed; by number modulo 4: 0 unassigned, 1 ben, else ann.
        List<String> lines = new ArrayList<>();
        String[] assignees = {"-", "ben", "ann", "ann"};
        for (int n = 1; n <= 150; n++) {
            lines.add("issue\t" + n + "\t" + (n <= 120 ? "open" : "closed") + "\t" + assignees[n % 4] + "\tIssue " + n);
        }
        String url = StandIn.repo("many-issues", lines.toArray(new String[0]));
        Response res = new IssuesDemo().getIssues(url, StandIn.TOKEN).get(0);
        assertEquals(150, res.All);
        assertEquals(120, res.Open);
        assertEquals(30, res.Closed);
        // Multiples of 4 from 4 to 148 give 37 unassigned issues.
        assertEquals(37, res.Unassigned);
        // Open issues 1 to 120 give ben 30 and ann 60. Closed issues 121 to 150 give ben 8 (121,
        // 125, ..., 149) and ann 15, with 7 left unassigned.
        assertEquals(Map.of("ann", 60, "ben", 30), res.OpenIssues);
        assertEquals(Map.of("ann", 15, "ben", 8), res.ClosedIssues);
    }

    @Test
    void getIssuesGivesZeroClosedWhenNoClosedIssueIsAssigned() throws IOException {
        String url = StandIn.repo("open-only", "issue\t1\topen\tdan\tA", "issue\t2\tclosed\t-\tB");
        Response res = new IssuesDemo().getIssues(url, StandIn.TOKEN).get(0);
        assertEquals(Map.of("dan", 1), res.OpenIssues);
        // The only closed issue is unassigned, so dan still appears here, with a count of zero.
        assertEquals(Map.of("dan", 0), res.ClosedIssues);
    }
}
