/*
 * Shows one chart of a ResultChart in a JFreeChart ChartPanel. Setup registers the ResultChart as
 * the chart mouse listener, applies the zoom flag to both axes and replaces the popup menu with
 * copy, save and properties entries, plus grid entries when there are several charts.
 * actionPerformed handles the properties and grid commands by delegating to the ResultChart and
 * hands every other command, including the single-chart copy and save, to ChartPanel's own
 * handler. ImageTransferable carries the grid image to the system clipboard.
 */
package iu.ducret.MicrobeJ;

import ij.IJ;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.ui.ExtensionFileFilter;

public class ResultChartPanel extends ChartPanel implements ActionListener {

  private final ResultChart resultChart;
  private final JFreeChart chart;
  private final boolean zoomable;

  public ResultChartPanel(ResultChart resultChart, JFreeChart chart, boolean zoomable) {
    super(chart);
    this.resultChart = resultChart;
    this.chart = chart;
    this.zoomable = zoomable;
    setResultChart();
  }

  public ResultChartPanel(ResultChart resultChart, JFreeChart chart, boolean zoomable, int sizeX, int sizeY) {
    // In order: preferred size 50 pixels under the given size, minimum draw size 200 by 200,
    // maximum draw size 70 under, no buffer, then properties, save, print, zoom and tooltips
    // enabled. Example: 600 by 400 gives a 550 by 350 panel drawing at most 530 by 330.
    super(chart, sizeX-50, sizeY-50, 200, 200, sizeX-70, sizeY-70, false, true, true, true, true, true);
    this.resultChart = resultChart;
    this.chart = chart;
    this.zoomable = zoomable;
    setResultChart();
  }

  /**
   * Called from both constructors; a further call would register resultChart as a listener again
   * and rebuild the menu.
   */
  public final void setResultChart() {
    this.addChartMouseListener(resultChart);
    this.setDomainZoomable(zoomable);
    this.setRangeZoomable(zoomable);
    setMenu();
  }

  /**
   * The menu set here replaces ChartPanel's default popup; the action commands must match the
   * strings tested in actionPerformed or ChartPanel's own handler.
   */
  public void setMenu() {
    JPopupMenu popup = new JPopupMenu();
    JMenuItem item;
    item = new JMenuItem("Copy          ", MJ.getIcon("clipboard_mini"));
    item.setActionCommand("COPY");
    item.addActionListener(this);
    popup.add(item);
    item = new JMenuItem("Save as       ", MJ.getIcon("file_mini"));
    item.setActionCommand("SAVE_AS_PNG");
    item.addActionListener(this);
    popup.add(item);
    // Grid entries appear only when the ResultChart holds more than one chart.
    if (resultChart.getChartCount() > 1) {
      popup.add(new JHeaderSeparator());
      item = new JMenuItem("Copy Grid      ", MJ.getIcon("clipboard_mini"));
      item.setActionCommand("COPY_ALL");
      item.addActionListener(this);
      popup.add(item);
      item = new JMenuItem("Save Grid as      ", MJ.getIcon("file_mini"));
      item.setActionCommand("SAVE_ALL");
      item.addActionListener(this);
      popup.add(item);
    }
    popup.add(new JHeaderSeparator());
    item = new JMenuItem("Properties          ", MJ.getIcon("parameters_mini"));
    item.setActionCommand("PROPERTIES");
    item.addActionListener(this);
    popup.add(item);
    setPopupMenu(popup);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    // Properties are shown by the ResultChart, so ChartPanel's own properties dialog is not opened
    // from this menu.
    if ("PROPERTIES".equals(command)) {
      resultChart.showProperties();
    } else if ("SAVE_ALL".equals(command)) {
      JFileChooser fc = new JFileChooser();
      fc.addChoosableFileFilter(new ExtensionFileFilter("PNG ImageFiles", ".png"));
      if (fc.showSaveDialog(IJ.getInstance()) == JFileChooser.APPROVE_OPTION) {
        String out = fc.getSelectedFile().getPath();
        // The check is case-sensitive: "plot" becomes "plot.png" and "plot.PNG" becomes
        // "plot.PNG.png".
        if (!out.endsWith(".png")) out += ".png";
        resultChart.saveChartAsPNG(new File(out));
      }
    } else if ("COPY_ALL".equals(command)) {
      try {
        // Any exception while building the image or setting the clipboard is discarded, leaving
        // the clipboard unchanged with no message.
        ImageTransferable r = new ImageTransferable(resultChart.getGridImage());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(r, null);
      } catch (Exception ignored) {
      }
    } else
      super.actionPerformed(e);
  }

  /**
   * Offers one image as the only supported flavour, for the clipboard.
   */
  static class ImageTransferable implements Transferable {
    private final Image image;

    public ImageTransferable(Image image) {
      this.image = image;
    }

    /**
     * Throws UnsupportedFlavorException for any flavour other than the image one.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
      if (isDataFlavorSupported(flavor))
        return image;
      else
        throw new UnsupportedFlavorException(flavor);
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
      // Compares by reference, so only the DataFlavor.imageFlavor constant itself is accepted.
      return flavor == DataFlavor.imageFlavor;
    }

    public DataFlavor[] getTransferDataFlavors() {

      return new DataFlavor[]{DataFlavor.imageFlavor};
    }
  }

}
