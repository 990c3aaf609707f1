package fensaro.laosmanager.fragment;

import android.content.Intent;

import fensaro.laosmanager.AppTest;
import fensaro.laosmanager.MainActivity;
import fensaro.laosmanager.R;
import fensaro.laosmanager.info.CarActivity;
import fensaro.laosmanager.info.ConsensusSentimentsActivity;
import fensaro.laosmanager.info.TourActivity;
import fensaro.laosmanager.info.TradingActivity;
import fensaro.laosmanager.map.PassengerFlowHeatMap1;
import fensaro.laosmanager.map.ShowCarActivity;
import fensaro.laosmanager.video.VideoSpotActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class InfoFragmentTest extends AppTest {

    // job 8: the data tab's rows open their screens; the heat map gets its title
    @Test
    public void rowsOpenScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_info).performClick();
        settle(50);
        InfoFragment info = (InfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_cotent);
        assertEquals("数据", info.tvTitleMiddleText.getText().toString());
        Object[][] rows = {{R.id.rl_to_tour, TourActivity.class}, {R.id.rl_to_car, CarActivity.class}, {R.id.rl_to_video, VideoSpotActivity.class},
                {R.id.rl_to_trading, TradingActivity.class}, {R.id.rl_to_public_opinion, ConsensusSentimentsActivity.class},
                {R.id.rl_tour_car, ShowCarActivity.class}, {R.id.rl_hot_map, PassengerFlowHeatMap1.class}};
        Intent i = null;
        for (Object[] r : rows) {
            info.getView().findViewById((Integer) r[0]).performClick();
            i = next(main);
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
        }
        assertEquals("客流分布热力图", i.getStringExtra("title"));
    }
}
