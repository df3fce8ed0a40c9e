package demo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.client.fluent.Content;
import org.apache.http.client.fluent.Request;

/*
* A class for counting the number of lines according to languages
 */
public class RepoLang {

    private static String baseURL = System.getProperty("github.api", "https://api.github.com") + "/repos/";
    private static String test_token = "xxx";
    private static String test_url = "https://github.com/spe-uob/example-repo";

    /*
     * Set the header information of the API request
     * @param req {@Reqeust}: request 
     * @param token {@String}: the OAuth token
    */
    private void setBasicHeader(Request req, String token) {
        // setHeader replaces any existing value for the same name.
        req.setHeader("Accept", "application/vnd.github.v3+json");
        req.setHeader("Authorization", "token " + token);
    }

    /**
     * Calculate the percentage of each language
     * @param lg {@HashMap}: the input translation from language to number of code lines
     */
    public void getPercentage(HashMap<String, Integer> lg) {
        Integer total = 0;
        for (String lang : lg.keySet()) {
            total += lg.get(lang);
        }
        for (String lang : lg.keySet()) {
            // Integer division truncates each share, so {Java:700, HTML:300} prints 70 and 30,
            // while three equal languages each print 33. 100 times a count must stay within int
            // range. An empty map prints nothing.
            System.out.printf("Language: %s, Percent: %d%%\n", lang, (100 * lg.get(lang)) / total);
        }
    }
    
    /**
     * Get the language summary of the openness of the project 
     * @param url {@String}: the url of the project
     * @param token {@String}: the OAuth token
     * @return {@HashMap<String, Integer>}: the translation 
     */
    public HashMap<String, Integer> getRepoLang(String url, String token) throws IOException {
        RepoDemo repoDemo = new RepoDemo();
        // This reuses RepoDemo's parsing, so the URL must contain "github.com".
        String repo = repoDemo.getOwner(url);

        Request request = Request.Get(baseURL + repo + "/languages");
        setBasicHeader(request, token);
        Content content = request.execute().returnContent();
        String jsonString = content.asString();
        Gson gson = new Gson();
        Type langType = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The JSON maps each language name to a byte count.
        return gson.fromJson(jsonString, langType);
    }
    
}
