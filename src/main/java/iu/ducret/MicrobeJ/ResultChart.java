package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.editor.ChartEditor;
import org.jfree.chart.editor.ChartEditorManager;

/**
 * A set of charts drawn side by side in a grid of ChartPanel's default size per cell. The last
 * chart clicked is the one whose properties are edited (the first until then).
 */
public class ResultChart implements ChartMouseListener {
  private final JFreeChart[] charts;
  private JFreeChart selected;

  public ResultChart(JFreeChart... charts) {
    this.charts = charts;
    selected = charts[0];
  }

  public int getChartCount() {
    return charts.length;
  }

  /** The charts in a grid of about square shape, row by row. */
  public BufferedImage getGridImage() {
    int w = ChartPanel.DEFAULT_WIDTH, h = ChartPanel.DEFAULT_HEIGHT;
    int cols = (int) Math.ceil(Math.sqrt(charts.length));
    int rows = (charts.length + cols - 1) / cols;
    BufferedImage img = new BufferedImage(cols * w, rows * h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    for (int i = 0; i < charts.length; i++)
      g.drawImage(charts[i].createBufferedImage(w, h), (i % cols) * w, (i / cols) * h, null);
    g.dispose();
    return img;
  }

  public void saveChartAsPNG(File file) {
    try {
      ImageIO.write(getGridImage(), "png", file);
    } catch (IOException e) {
      MJ.showError(e.getMessage());
    }
  }

  public void showProperties() {
    ChartEditor editor = ChartEditorManager.getChartEditor(selected);
    if (JOptionPane.showConfirmDialog(null, editor, "Chart Properties", JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
      editor.updateChart(selected);
  }

  @Override
  public void chartMouseClicked(ChartMouseEvent e) {
    selected = e.getChart();
  }

  @Override
  public void chartMouseMoved(ChartMouseEvent e) {
  }
}
