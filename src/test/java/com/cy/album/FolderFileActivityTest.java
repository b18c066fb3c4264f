/*
 * Robolectric tests of FolderFileActivity. setUp registers two documents and one JPEG in the
 * phone's media store under a Documents folder. start() then launches the activity with that
 * folder's path and name as extras and waits until the adapter holds two entries. Each test drives
 * rows and the menu through real view clicks: opening a document through a view intent, deleting a
 * long-pressed item after confirming a dialog, and sharing a select-all selection through a
 * chooser. Every test needs setUp to run first, since start() reads the docs field and the
 * assertions compare against the pdf and txt paths.
 */
package com.cy.album;

import static com.cy.androidalbumniubility.selector.SelectorActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;


import com.eltetia.magiccamera.R;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;


/** The document list, started by its intent on documents put in the media store. */
@RunWith(RobolectricTestRunner.class)
public class FolderFileActivityTest {
    PhoneMediaStore store;
    File docs;
    File pdf;
    File txt;

    @Before
    public void setUp() throws Exception {
        // one storage folder for all the tests: the FileProvider keeps the roots it first saw
        Phone.storage(new File("target/album-test/storage"));
        store = Phone.mediaStore;
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        pdf = new File(docs, "report.pdf");
        txt = new File(docs, "notes.txt");
        // Deleting first keeps files left by an earlier test or run from mixing with the ones
        // added below, because the delete test removes notes.txt from the same shared folder.
        pdf.delete();
        txt.delete();
        store.add(pdf, "%PDF-1.4".getBytes(), 0, "application/pdf", 200, 0);
        store.add(txt, "hello".getBytes(), 0, "text/plain", 100, 0);
        // The JPEG sits in the same folder, but start() waits for exactly two entries, so the
        // document list is expected to leave it out.
        store.add(new File(docs, "photo.jpg"), new byte[8], 1, "image/jpeg", 300, 0);
    }

    FolderFileActivity start() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.eltetia.magiccamera", FolderFileActivity.class.getName())
                .putExtra("INTENT_KEY_FOLEDER_PATH", docs.getAbsolutePath())
                .putExtra("INTENT_KEY_FOLEDER_NAME", "Documents");
        ActivityController<FolderFileActivity> controller = Robolectric.buildActivity(FolderFileActivity.class, intent).setup();
        FolderFileActivity activity = controller.get();
        // The shared await idles the main looper and sleeps in 10 ms steps until the adapter holds
        // the two documents, failing with "timed out" after ten seconds.
        await(() -> activity.adapter.dataList.size() == 2);
        return activity;
    }

    View row(FolderFileActivity activity, int position) throws InterruptedException {
        // Uses the picker test's helper, which lays the recycler out at 480x800 so a view holder
        // exists for the position before it is clicked.
        return com.cy.androidalbumniubility.selector.SelectorActivityTest.row(activity.refreshLayout.getRecyclerView(), position);
    }

    @Test
    public void listsTheFolderDocumentsAndOpensOneWithItsType() throws Exception {
        FolderFileActivity activity = start();
        assertEquals(pdf.getAbsolutePath(), activity.adapter.dataList.get(0).path);
        assertEquals(txt.getAbsolutePath(), activity.adapter.dataList.get(1).path);

        // A plain click on the PDF row is expected to start a viewer rather than select it. The
        // checks below require a content URI with the read grant flag set, so the file is handed
        // out through a provider, not as a file path.
        row(activity, 0).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteOfTheSelectedRemovesFileRowAndListEntry() throws Exception {
        FolderFileActivity activity = start();
        // A long press on the second row, notes.txt, starts selection: the bottom menu appears
        // with exactly one item selected.
        row(activity, 1).performLongClick();
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        assertEquals(1, activity.adapter.getSelectedCount());

        activity.findViewById(R.id.iv_delete).performClick();
        assertTrue(activity.getAskDialog().isShowing());
        activity.getAskDialog().findViewById(R.id.tv_confirm).performClick();

        // The deletion finishes asynchronously, so the test waits for both the file and its list
        // entry to go before checking the media store row, the untouched PDF and the hidden menu.
        await(() -> !txt.exists() && activity.adapter.dataList.size() == 1);
        assertEquals(0, store.count(txt.getAbsolutePath()));
        assertEquals(pdf.getAbsolutePath(), activity.adapter.dataList.get(0).path);
        assertTrue(pdf.exists());
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
    }

    @Test
    public void shareSendsTheSelectedDocuments() throws Exception {
        FolderFileActivity activity = start();
        // Select all picks both documents, so the share is expected as a multiple send with two
        // streams wrapped in a chooser, and the activity stays open.
        activity.selectAllView.performClick();
        assertEquals(2, activity.adapter.getSelectedCount());

        activity.findViewById(R.id.iv_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertFalse(activity.isFinishing());
    }
}
