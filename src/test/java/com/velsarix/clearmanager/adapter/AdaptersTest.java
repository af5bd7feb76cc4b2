/*
 * Tests four list adapters. Each one is hosted in a RecyclerView with a linear layout and laid out
 * through AppTest.rows, and every row is read as a checkbox label plus + or -. The shared events
 * list records listener calls. Each test therefore checks both what the rows show and which taps
 * were reported, including taps on rows left over from a previous list before a new layout.
 */
package com.velsarix.clearmanager.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsarix.clearmanager.AppTest;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.entity.Messageentity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdaptersTest extends AppTest {
    /**
     * Filled by the listener lambdas as position, name and checked state, or just position and
     * name; JUnit makes a fresh instance for each test, so the list starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        list.setAdapter(adapter);
        return list;
    }

    /** Each row's text and checked state, after a fresh layout. */
    private List<String> boxes(RecyclerView list) {
        // Rebinding every row means the marks shown come from the adapter's stored state, not from
        // a checkbox that toggled itself on the tap.
        list.getAdapter().notifyDataSetChanged();
        List<String> boxes = new ArrayList<>();
        for (View row : rows(list)) {
            boxes.add(((CheckBox) row).getText() + (((CheckBox) row).isChecked() ? "+" : "-"));
        }
        return boxes;
    }

    @Test
    public void groupnameAdapterRemembersChecksOnlyWithAListener() {
        GroupnameAdapter adapter = new GroupnameAdapter(app());
        // GroupnameAdapter numbers its rows from 1 and starts them unchecked.
        adapter.setDatas(Arrays.asList("a", "b"));
        RecyclerView list = list(adapter);
        assertEquals(Arrays.asList("1.a-", "2.b-"), boxes(list));
        // Without a listener the tap leaves no check once the rows are rebound.
        rows(list).get(0).performClick();
        assertEquals(Arrays.asList("1.a-", "2.b-"), boxes(list));
        adapter.setOnItemClickListener((position, name, checked) -> events.add(position + name + checked));
        rows(list).get(1).performClick();
        // The listener gets the zero-based position 1, the name and the new checked state.
        assertEquals(Arrays.asList("1b" + true), events);
        assertEquals(Arrays.asList("1.a-", "2.b+"), boxes(list));
        // A tap before the new list is laid out, and rebinding recycled rows, report nothing.
        adapter.setDatas(Arrays.asList("b", "a"));
        list.getChildAt(0).performClick();
        // After the reorder b is still checked in first place, so checks follow names, not
        // positions.
        assertEquals(Arrays.asList("1.b+", "2.a-"), boxes(list));
        assertEquals(Arrays.asList("1b" + true), events);
    }

    @Test
    public void groupnamesAdapterShowsUnseenNamesChecked() {
        GroupnamesAdapter adapter = new GroupnamesAdapter(app());
        adapter.setDatas(Arrays.asList("a", "b"));
        RecyclerView list = list(adapter);
        // Rows carry no number prefix here, and names never clicked start checked.
        assertEquals(Arrays.asList("a+", "b+"), boxes(list));
        adapter.setOnItemClickListener((position, name, checked) -> events.add(position + name + checked));
        rows(list).get(0).performClick();
        // Unchecking a name reports false.
        assertEquals(Arrays.asList("0a" + false), events);
        assertEquals(Arrays.asList("a-", "b+"), boxes(list));
        adapter.setDatas(Arrays.asList("b", "a"));
        list.getChildAt(0).performClick();
        // a stays unchecked after moving, so the state is kept per name.
        assertEquals(Arrays.asList("b+", "a-"), boxes(list));
        assertEquals(Arrays.asList("0a" + false), events);
    }

    @Test
    public void groupnameoneAdapterChecksOnlyTheSetPosition() {
        GroupnameoneAdapter adapter = new GroupnameoneAdapter(app());
        adapter.setDatas(Arrays.asList("a", "b", "c"));
        RecyclerView list = list(adapter);
        // Only position 1 is checked, set after the adapter is attached, and the check survives
        // rebinding.
        adapter.setPositions(1);
        assertEquals(Arrays.asList("1.a-", "2.b+", "3.c-"), boxes(list));
        adapter.setOnItemClickListener((position, name) -> events.add(position + name));
        // Clicking row 2 reports it but does not move the check, which follows setPositions alone.
        rows(list).get(2).performClick();
        assertEquals(Arrays.asList("2c"), events);
        assertEquals(Arrays.asList("1.a-", "2.b+", "3.c-"), boxes(list));
        adapter.setDatas(Arrays.asList("d"));
        // A tap on the leftover row after the list shrank to one item reports nothing.
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("2c"), events);
    }

    @Test
    public void messageAdapterBindsRowsAndReportsClicks() {
        MessageAdapter adapter = new MessageAdapter(app());
        // Gson fills each InfoBean from its time, title and details keys.
        List<Messageentity.InfoBean> messages = new Gson().fromJson(
                "[{\"time\":\"12-01\",\"title\":\"T\",\"details\":\"D\"},{\"time\":\"12-02\",\"title\":\"U\",\"details\":\"E\"}]",
                new TypeToken<List<Messageentity.InfoBean>>() { }.getType());
        adapter.setDatas(messages);
        RecyclerView list = list(adapter);
        View second = rows(list).get(1);
        assertEquals("12-02", text(second, R.id.time));
        assertEquals("U", text(second, R.id.title));
        assertEquals("E", text(second, R.id.details));
        // Without a listener the long click is not consumed.
        assertFalse(second.performLongClick());
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                events.add("click" + position);
            }

            @Override
            public void onLongClick(View view, int position) {
                events.add("long" + position);
            }
        });
        second.performClick();
        // With a listener set, the long click returns true, meaning it was consumed.
        assertTrue(second.performLongClick());
        assertEquals(Arrays.asList("click1", "long1"), events);
    }
}
