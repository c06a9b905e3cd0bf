/*
 * A statement's text plus a rank copied from the class-wide Count, so callers must call IncCount
 * before setRank for ranks to start at 1.
 */
package bhardwaj.keshav.emotion;

public class Question {

    private String Q;
    static int Count = 0;
    int Rank;

    public String getQ() {
        return Q;
    }

    public void setQ(String q) {
        Q = q;
    }

    public static void IncCount() {
        Question.Count++;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank() {
        this.Rank = Question.Count;
    }
}
