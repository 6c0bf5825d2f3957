/*
 * Checks the search library outside any application: an annotated bean is saved to a Lucene index
 * and found again through NoteSao, an interface with no class of its own that the container
 * supplies. One test saves single and array beans, overwrites a bean with an id already saved,
 * then reads the hits two per page in descending id order. The other shows that a method not named
 * find or save is refused.
 */
package org.seasar.tugboat.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.junit.Test;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.S2ContainerFactory;
import org.seasar.tugboat.search.annotations.Index;
import org.seasar.tugboat.search.annotations.Searchable;
import org.seasar.tugboat.search.annotations.SearchableField;
import org.seasar.tugboat.search.annotations.SearchableId;
import org.seasar.tugboat.search.annotations.Store;
import org.seasar.tugboat.search.exception.InvalidMethodNameException;

/** The search library on its own, wired by searchLibraryTest.dicon (the README's example). */
public class SearchLibraryTest {

    @Searchable(keyName = "noteKey")
    public static class Note {
        /**
         * The id is stored and indexed as a single term, so it can be sorted as an int and used to
         * replace a bean saved twice.
         */
        @SearchableId(name = "id", store = Store.YES, index = Index.UN_TOKENIZED)
        long id;
        /**
         * The text is tokenized, so the lower-case query "lucene" matches "Lucene" in the saved
         * notes.
         */
        @SearchableField(name = "text", store = Store.YES, index = Index.TOKENIZED)
        String text;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }

    public interface NoteSao {
        int save(Note note);
        int saves(Note[] notes);
        Note[] find(SearchCondition condition);
        int count(SearchCondition condition);
    }

    /**
     * One container for the class, created when the class loads and shared by both tests.
     */
    private static final S2Container CONTAINER = S2ContainerFactory.create("searchLibraryTest.dicon");

    private final NoteSao notes = (NoteSao) CONTAINER.getComponent("noteSao");

    @Test
    public void savesBeansAndFindsThemPageByPage() throws Exception {
        // save answers 1 for one bean and saves answers 2 for two.
        assertEquals(1, notes.save(note(1, "Lucene finds words")));
        assertEquals(2, notes.saves(new Note[] { note(2, "more Lucene words"), note(3, "Lucene again") }));
        // Id 3 is saved again; the search later finds 3 hits, not 4, and returns the newer text,
        // so the second save replaces the first.
        assertEquals(1, notes.save(note(3, "Lucene, saved twice, is kept once")));
        notes.save(note(4, "nothing to find here"));

        SearchCondition condition = new SearchConditionImpl();
        condition.setQuery(new QueryParser("text", new StandardAnalyzer()).parse("lucene"));
        // The last argument reverses the int sort on id, giving hits in the order 3, 2, 1.
        condition.setSort(new Sort(new SortField("id", SortField.INT, true)));
        // Two rows per page starting on page 1; 3 hits over 2 rows make 2 pages.
        condition.setRow(2);
        condition.setOffset(1);
        Note[] page = notes.find(condition);
        assertEquals(3, condition.getCount());
        assertEquals(2, condition.getTotalPage());
        assertTrue(condition.hasNextPage());
        assertEquals(3, page[0].getId());
        assertEquals("Lucene, saved twice, is kept once", page[0].getText());
        assertEquals(2, page[1].getId());

        // Page 2 holds the one remaining hit, id 1.
        condition.setOffset(2);
        page = notes.find(condition);
        assertEquals(1, page.length);
        assertEquals(1, page[0].getId());
        // 2 < 2 is false, so there is no next page; 2 > 1 gives the previous page.
        assertFalse(condition.hasNextPage());
        assertTrue(condition.hasPreviousPage());
    }

    @Test(expected = InvalidMethodNameException.class)
    public void onlyFindAndSaveMethodsAreRun() {
        // count is neither a find nor a save call, so the call is refused with the exception the
        // test expects.
        notes.count(new SearchConditionImpl());
    }

    private static Note note(long id, String text) {
        Note note = new Note();
        note.setId(id);
        note.setText(text);
        return note;
    }
}
