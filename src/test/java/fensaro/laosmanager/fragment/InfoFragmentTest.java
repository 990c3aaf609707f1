/*
 * Robolectric tests of the data tab. Each test starts MainActivity, clicks tv_info to bring
 * InfoFragment into the fl_cotent container, then clicks rows and compares the component class
 * name of the intent that next() returns. The second test goes further: it builds each
 * SpotListActivity from its captured intent, taps the first row and checks which form that row
 * starts. It then loads EndUserActivity and inspects the scripts its WebView receives. Both tests
 * rely on the AppTest helpers settle, next, waitFor, finishPage and scripts.
 */
package fensaro.laosmanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.info.CarActivity;
import fensaro.laosmanager.info.ConsensusSentimentsActivity;
import fensaro.laosmanager.info.EndUserActivity;
import fensaro.laosmanager.info.HavenReportActivity;
import fensaro.laosmanager.info.HotelReportActivity;
import fensaro.laosmanager.info.SpotListActivity;
import fensaro.laosmanager.info.SpotReportActivity;
import fensaro.laosmanager.info.SubwayReportActivity;
import fensaro.laosmanager.info.TourActivity;
import fensaro.laosmanager.info.TradingActivity;
import fensaro.laosmanager.map.PassengerFlowHeatMap1;
import fensaro.laosmanager.map.ShowCarActivity;
import fensaro.laosmanager.video.VideoSpotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InfoFragmentTest extends AppTest {

    // job 8: the data tab's rows open their screens; the heat map gets its title
    @Test
    public void rowsOpenScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_info).performClick();
        // settle(50) runs before the lookup so the tab switch that the click begins has taken
        // effect when the container is read.
        settle(50);
        InfoFragment info = (InfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_cotent);
        assertEquals("数据", info.tvTitleMiddleText.getText().toString());
        // Each pair is a row id and the activity class its click must start. Order matters only
        // for the last pair, because that intent is also checked for its title.
        Object[][] rows = {{R.id.rl_to_tour, TourActivity.class}, {R.id.rl_to_car, CarActivity.class}, {R.id.rl_to_video, VideoSpotActivity.class},
                {R.id.rl_to_trading, TradingActivity.class}, {R.id.rl_to_public_opinion, ConsensusSentimentsActivity.class},
                {R.id.rl_tour_car, ShowCarActivity.class}, {R.id.rl_hot_map, PassengerFlowHeatMap1.class}};
        // Declared outside the loop so that, once the loop ends, i holds the heat map row's
        // intent, the last one in rows.
        Intent i = null;
        for (Object[] r : rows) {
            info.getView().findViewById((Integer) r[0]).performClick();
            i = next(main);
            // Class names are compared because the intent carries only the component's name, not a
            // Class object.
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
        }
        assertEquals("客流分布热力图", i.getStringExtra("title"));
    }

    // job 8: the report rows open their titled lists, whose row tap opens the form; 服务终端用户 gets its page data
    @Test
    public void reportRowsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_info).performClick();
        settle(50);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_cotent).getView();
        // Each triple is a row id, the expected list title and the expected form class. The train
        // and bus rows both end at SubwayReportActivity, so only the list title tells them apart.
        Object[][] rows = {{R.id.rl_to_spot_report, "景区数据填报", SpotReportActivity.class},
                {R.id.rl_to_train_report, "高铁数据填报", SubwayReportActivity.class},
                {R.id.rl_to_bus_report, "客运站数据填报", SubwayReportActivity.class},
                {R.id.rl_to_hotel_report, "酒店数据填报", HotelReportActivity.class},
                {R.id.rl_to_port_report, "港口数据填报", HavenReportActivity.class}};
        for (Object[] r : rows) {
            tab.findViewById((Integer) r[0]).performClick();
            Intent i = next(main);
            assertEquals(SpotListActivity.class.getName(), i.getComponent().getClassName());
            // The list is built from the captured intent, so its title and items come from that
            // intent's extras.
            Activity list = Robolectric.buildActivity(SpotListActivity.class, i).setup().get();
            assertEquals(r[1], ((TextView) list.findViewById(R.id.tv_title_middle_text)).getText().toString());
            RecyclerView rv = list.findViewById(R.id.recyclerview);
            // The items arrive asynchronously, so the test waits until the adapter holds at least
            // one before laying out.
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            // Measuring and laying out at 480x800 creates the row views. Without this,
            // findViewHolderForAdapterPosition(0) has no holder to return.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            // next(list) reads from the list activity rather than main, because the list is what
            // starts the form.
            assertEquals(((Class<?>) r[2]).getName(), next(list).getComponent().getClassName());
        }
        tab.findViewById(R.id.rl_to_end_user).performClick();
        Activity user = Robolectric.buildActivity(EndUserActivity.class, next(main)).setup().get();
        assertEquals("服务终端用户", ((TextView) user.findViewById(R.id.tv_title_middle_text)).getText().toString());
        WebView web = user.findViewById(R.id.web);
        finishPage(web);
        // The second script that reaches the page must be a query call whose quoted argument
        // begins a JSON object.
        assertTrue(scripts(web, 2).get(1).startsWith("query(\"{"));
    }
}
