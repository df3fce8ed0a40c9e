package demo;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ErrorPathsTest {
    @BeforeAll
    static void startStandIn() {
        // Loads StandIn, so that github.api is set before RepoDemo, RepoLang or IssuesDemo load.
        assertTrue(StandIn.DATA != null);
    }

    @Test
    void badUrlsGiveNullAndMissingRepositoriesThrow() {
        String printed = StandIn.printed(() -> {
            assertNull(new RepoDemo().getOwner("https://gitlab.com/spe-uob/example-repo"));
            // This URL is on github.com but not under spe-uob, so it should print the second
            // message rather than the first.
            assertNull(new IssuesDemo().getOwner("https://github.com/someone/example-repo"));
        });
        assertTrue(printed.contains("Invalid GitHub project, does not contain 'github.com'"), printed);
        assertTrue(printed.contains("Invalid SPE URL, does not contain 'github.com/spe-uob'"), printed);

        String missing = "https://github.com/spe-uob/missing";
        assertThrows(IOException.class, () -> new RepoDemo().getProj(missing, StandIn.TOKEN));
        assertThrows(IOException.class, () -> new RepoLang().getRepoLang(missing, StandIn.TOKEN));
        assertThrows(IOException.class, () -> new IssuesDemo().getIssues(missing, StandIn.TOKEN));
    }
}
