package demo;

import java.io.IOException;

/**
 * Prints every figure the library works up for one repository.
 * Usage: Example REPOSITORY-URL TOKEN
 */
public class Example {
    public static void main(String[] args) throws IOException {
        // Both arguments are required; a missing one throws ArrayIndexOutOfBoundsException.
        String url = args[0];
        String token = args[1];
        System.out.println("Lines changed per week: " + new RepoDemo().getProj(url, token));
        System.out.println("Contributors: " + new RepoDemo().getUser(url, token));
        RepoLang lang = new RepoLang();
        // getPercentage prints the shares itself.
        lang.getPercentage(lang.getRepoLang(url, token));
        System.out.println(new IssuesDemo().getIssues(url, token));
    }
}
