package demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RepoLangTest {
    @Test
    void getRepoLangAndGetPercentagePrintEachLanguagesShare() throws IOException {
        String url = StandIn.repo("languages", "file\tMain.java\t700", "file\tindex.html\t300");
        RepoLang lang = new RepoLang();
        HashMap<String, Integer> bytes = lang.getRepoLang(url, StandIn.TOKEN);
        assertEquals(Map.of("Java", 700, "HTML", 300), bytes);
        String printed = StandIn.printed(() -> lang.getPercentage(bytes));
        // 700 of 1000 bytes is 70%, and 300 of 1000 is 30%.
        assertTrue(printed.contains("Language: Java, Percent: 70%"), printed);
        assertTrue(printed.contains("Language: HTML, Percent: 30%"), printed);
    }
}
