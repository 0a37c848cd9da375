/*
 * Checks ResultChart and its panel with one or several JFreeChart charts. The popup menu of a
 * ResultChartPanel gains COPY_ALL and SAVE_ALL only when the ResultChart holds more than one
 * chart, and saving two charts as PNG puts them side by side.
 */
package iu.ducret.MicrobeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JMenuItem;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class ResultChartPanelTest {

  /**
   * A titled line chart through two points, just enough to render.
   */
  private static JFreeChart chart(String title) {
    XYSeries s = new XYSeries(title);
    s.add(0, 1);
    s.add(1, 3);
    return ChartFactory.createXYLineChart(title, "x", "y", new XYSeriesCollection(s));
  }

  private static ArrayList<String> commands(ResultChart rc) {
    ArrayList<String> list = new ArrayList<>();
    // Collects the action commands of the popup's menu items in menu order; components that are
    // not menu items are skipped.
    for (Component c : new ResultChartPanel(rc, chart("a"), true).getPopupMenu().getComponents())
      if (c instanceof JMenuItem) list.add(((JMenuItem) c).getActionCommand());
    return list;
  }

  @Test
  public void gridItemsOnlyWithSeveralCharts() {
    assertEquals("[COPY, SAVE_AS_PNG, PROPERTIES]", commands(new ResultChart(chart("a"))).toString());
    assertEquals("[COPY, SAVE_AS_PNG, COPY_ALL, SAVE_ALL, PROPERTIES]",
        commands(new ResultChart(chart("a"), chart("b"))).toString());
  }

  @Test
  public void savesGridOfTwoCharts() throws Exception {
    File f = File.createTempFile("grid", ".png");
    f.deleteOnExit();
    new ResultChart(chart("a"), chart("b")).saveChartAsPNG(f);
    BufferedImage img = ImageIO.read(f);
    // Two charts at the default width give an image twice that wide, at least the default height
    // tall.
    assertEquals(2 * ChartPanel.DEFAULT_WIDTH, img.getWidth());
    assertTrue(img.getHeight() >= ChartPanel.DEFAULT_HEIGHT);
  }
}
