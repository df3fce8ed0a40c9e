package demo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RepoDemoTest {
    static String url;

    @BeforeAll
    static void data() throws IOException {
        // Weeks from Sunday 2023-12-31: ann and ben in the first, none in the second, ann in the third.
        url = StandIn.repo("stats",
                "commit\tann\t2024-01-01\t10\t4",
                "commit\tben\t2024-01-02\t5\t1",
                "commit\tann\t2024-01-16\t3\t7");
    }

    @Test
    void getProjSumsAddedAndDeletedLinesPerWeek() throws IOException {
        // The first week gives 10+4+5+1 = 20, the second week has no commit and gives 0, and the
        // third gives 3+7 = 10, so each figure is added plus deleted lines.
        assertEquals(List.of(20, 0, 10), new RepoDemo().getProj(url, StandIn.TOKEN));
    }

    @Test
    void getUserGivesEachContributorsCommitsAndWeeklyLines() throws IOException {
        List<Result> users = new RepoDemo().getUser(url, StandIn.TOKEN);
        assertEquals(2, users.size());
        assertEquals("ben", users.get(0).userName);
        assertEquals(1, users.get(0).totalCommit);
        assertEquals(List.of(6, 0, 0), users.get(0).usrInfo);
        assertEquals("ann", users.get(1).userName);
        assertEquals(2, users.get(1).totalCommit);
        assertEquals(List.of(14, 0, 10), users.get(1).usrInfo);
    }
}
