/*
 * Builds and runs a Swing settings panel for one morphology entry of a bacteria detection setup.
 * It holds range filters typed as text, a pair of detection and fit mode choosers, a column of
 * option checkboxes with collapsible detail panels, and buttons that open sub-panel frames or
 * launch a test run. Values move in and out as Property keys: setParameters fills every widget and
 * the owned sub-panels, and getParameters writes them back, with a level argument choosing how
 * many option groups are included. After each state change refreshControls works out which widgets
 * are enabled from the outer active flag, the switch header, the selected mode index and the
 * option checkboxes. testParameters starts or interrupts a background tester thread, and its start
 * and end callbacks swap the test button icon and report the outcome.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public class MorphologyPanel extends JPanel implements ParameterPanel, ThreadListener, ColorSelectorListener, ComponentListener, MouseWheelListener {

    /**
     * active is the outer enable value passed to refreshControls(boolean) and reused by
     * refreshControls(). enabled is recomputed there as active combined with isActive().
     * setParameters also sets enabled from the ACTIVE key, but its closing refreshControls call
     * overwrites that value. Most widgets, resetAttributes and the Advanced toggle test enabled.
     */
    public boolean active = true, enabled;
    /**
     * Gate for the tracking button. It starts true in the constructor and changes only through
     * setTrackingState.
     */
    private boolean tracking;
    private final String name;
    private ImPlus img;
    private final BacteriaPanel parent;
    /**
     * septumActive, signalActive and branchingActive copy the checkbox states at the end of every
     * refreshControls call, so readers see the state as of the last refresh. optionActive is true
     * only for the first of several panels (see setIndex) and gates several controls kept on that
     * panel alone.
     */
    public boolean septumActive, signalActive, optionActive, branchingActive;
    /**
     * Selected index of FilterMode1, copied with the flags above on each refresh and passed to
     * pColor.refreshControls.
     */
    public int mode;

    /**
     * Frames that host sub-panels on demand. Each opener builds a new frame only when its field is
     * null or the previous frame is no longer showing, and close() disposes whichever frames
     * exist.
     */
    private JFrame colorFrame;
    private JFrame outputFrame;
    private JFrame typeFrame;
    private JFrame helpFrame;
    private JFrame trackingFrame;
    private JFrame segmentationFrame;
    private JFrame septumFrame;
    private JFrame shapeFrame;
    /**
     * Sub-panels created once in the constructor with this panel as owner. Each takes part in
     * setParameters and getParameters (pTracking through setTrackingParameters), and each can be
     * shown inside its own frame.
     */
    private final ListProfilPanel pProfile;
    private final BacteriaPanelColor pColor;
    private final TypePanel pType;
    private final TimeParticlePanel pTracking;
    private final SegmentationPanel pSegmentation;
    private final SeptumPanel pSeptum;
    private final BacteriaContourPanel pShape;
    /**
     * Header strip added to jHeader1 in the constructor. It holds the on/off state read by
     * isActive, and componentResized sets its size.
     */
    private final SwitchPanel pSwitch;

    /**
     * Number of morphology panels as given to setIndex. While it is 1, isActive returns true
     * whatever pSwitch says.
     */
    private int count;
    /**
     * options2 holds the checkboxes that have no slot in options; it exists only so the
     * constructor can install the custom checkbox UI on them.
     */
    private final JCheckBox[] options, options2;
    /**
     * Every text field of the panel except tOrientation1, gathered only so the constructor can
     * give each one the custom text UI.
     */
    private final JTextField[] texts;
    /**
     * optionsPanel runs parallel to options: optionsPanel[i] is the collapsible detail panel of
     * checkbox options[i], or null when that option has none. Index 2 pairs Intensity with
     * jPanelSignal, 6 Orientation with jPanelOrientation, 8 Distance, 9 Contact and 11 Clump with
     * their panels. Reordering one array without the other would toggle the wrong panels.
     */
    private final JPanel[] optionsPanel;

    /**
     * Expand and collapse icons for the switch labels. refreshControls picks panelClose when the
     * related panel is visible and panelOpen when it is hidden.
     */
    private final ImageIcon panelOpen = MJ.getIcon("extend"), panelClose = MJ.getIcon("collapse");

    /**
     * Turns the Contour button into a colour picker. Its colour is the boundary colour, is given
     * to type 0 in getParameters, and is restored from COLOR_BOUNDARY by setParameters.
     */
    private final ColorSelector boundaryColor;
    private boolean loading;
    /**
     * Icon the test button had before a run. threadStarted saves it while showing stop, and
     * threadCompleted puts it back.
     */
    private ImageIcon tempIcon;
    private final ImageIcon stop;
    /**
     * Current tester thread, or null before the first run. testParameters checks isAlive to decide
     * between starting a new run and interrupting the running one.
     */
    private NotifyingThread testerThread;
    private JTextField FilterAngularity1;
    private JTextField FilterArea1;
    private JTextField FilterCircularity1;
    private JTextField FilterCurvature1;
    /**
     * Count cut-off text, stored under NB_LIMIT.
     */
    private JTextField FilterCutoff1;
    /**
     * Fit mode chooser filled from Bacteria.INTERPOLATION_NAME. Its index is stored as
     * INTERPOLATION_MODE, and refreshControls changes it to suit the detection mode.
     */
    private JComboBox FilterFitMode1;
    private JTextField FilterIntensity;
    /**
     * Z-score range (MIN_ZSCORE / MAX_ZSCORE), shown in the collapsible intensity sub-panel.
     */
    private JTextField FilterIntensity1;
    private JTextField FilterLength1;
    /**
     * Detection mode chooser filled from Bacteria.MODE_NAME. Its index is stored as MODE and
     * compared with the Bacteria.MODE_* constants to enable the filters that depend on the mode.
     */
    private JComboBox FilterMode1;
    private JTextField FilterRangeAngularity;
    /**
     * Area cut-off text, stored under AREA_CUTOFF and editable only on the first panel.
     */
    private JTextField FilterSegmenationCutOff;
    private JTextField FilterSinuosity1;
    private JTextField FilterSolidity;
    /**
     * Average width range. getParameters writes it under both MIN/MAX_WIDTH and MIN/MAX_SKELETON.
     */
    private JTextField FilterWidth1;
    /**
     * Width variation range (MIN/MAX_VARIATION_WIDTH), shown in the collapsible width sub-panel.
     */
    private JTextField FilterWidth2;
    /**
     * Width range (MIN/MAX_RANGE_WIDTH), shown in the same width sub-panel.
     */
    private JTextField FilterWidth3;
    /**
     * Pole count range (MIN/MAX_NB_POLE). It is enabled only with branching detection checked and
     * a mode above MODE_SMOOTHED.
     */
    private JTextField FilterWidth5;
    /**
     * Free-text CRITERIA; resetAttributes empties it.
     */
    private JTextField FilterWidth6;
    /**
     * Septum count range (SEPTUM_NB_MIN / SEPTUM_NB_MAX). It is enabled only with septum detection
     * checked and a mode above MODE_SMOOTHED.
     */
    private JTextField FilterWidth8;
    /**
     * Toggle button that opens the contour options frame holding pShape.
     */
    private JToggleButton bContour;
    /**
     * Opens the colour frame holding pColor.
     */
    private JButton bSubParticleTestFilter2;
    /**
     * Opens the tracking frame. Its name "tracking" lets mouseWheelMoved recognise it.
     */
    private JButton bSubParticleTestFilter5;
    /**
     * Starts or stops a test run. Its wheel listener chooses between the active position and all
     * positions of the image.
     */
    private JButton bTestPartFilter1;
    private JCheckBox cbBranchingDetection;
    /**
     * A plain button that the ColorSelector built in the constructor uses as the contour colour
     * picker.
     */
    private JButton cbColorSubPart1;
    private JCheckBox cbContactDetection1;
    private JCheckBox cbDistance;
    private JCheckBox cbDistanceBoundary;
    private JCheckBox cbDistanceCentroid;
    private JCheckBox cbDistanceSubParticle;
    private JCheckBox cbExcludePartOnEdge1;
    private JCheckBox cbGroupDetection1;
    private JCheckBox cbOptions;
    private JCheckBox cbOrientation;
    private JCheckBox cbProfile;
    private JCheckBox cbSegmentation1;
    private JCheckBox cbSeptumDetection1;
    private JCheckBox cbShape;
    private JCheckBox cbSignalCorrelation;
    private JCheckBox cbSignalDetection1;
    private JCheckBox cbSignalPixel1;
    private JCheckBox cbSignalRatio;
    private JCheckBox cbType;
    private JCheckBox cbWidthProfile;
    private JButton clipboard;
    /**
     * Layered pane whose GroupLayout declares only gaps. pSwitch, added later, is therefore placed
     * by setLocation and setSize and not by the layout.
     */
    private JLayeredPane jHeader1;
    private JLabel jLabel122;
    private JLabel jLabel123;
    private JLabel jLabel124;
    private JLabel jLabel125;
    private JLabel jLabel126;
    private JLabel jLabel128;
    /**
     * The Advanced label. Clicking it toggles jPanel15 and jPanel1 together.
     */
    private JLabel jLabel129;
    private JLabel jLabel130;
    private JLabel jLabel131;
    private JLabel jLabel132;
    private JLabel jLabel133;
    private JLabel jLabel141;
    private JLabel jLabel142;
    private JLabel jLabel143;
    private JLabel jLabel144;
    private JLabel jLabel145;
    private JLabel jLabel146;
    private JLabel jLabel147;
    private JLabel jLabel153;
    private JLabel jLabel154;
    private JLabel jLabel155;
    private JLabel jLabel156;
    private JLabel jLabel157;
    private JLabel jLabel158;
    private JLabel jLabel159;
    private JLabel jLabel160;
    private JLabel jLabel161;
    private JLabel jLabel162;
    private JLabel jLabel163;
    private JLabel jLabel94;
    private JLabel jLabel95;
    private JLabel jLabel96;
    private JLabel jLabel98;
    private JLabel jLabelArea;
    private JLabel jLabelClump1;
    private JLabel jLabelContact;
    private JLabel jLabelLength;
    /**
     * Reset icon label. A click calls resetAttributes.
     */
    private JLabel jLabelReset;
    /**
     * Switch labels beside the angularity, intensity and width fields. Each click toggles the
     * matching sub-panel and refreshes its icon.
     */
    private JLabel jLabelSwitchAngularity;
    private JLabel jLabelSwitchIntensity;
    private JLabel jLabelSwitchWidth;
    private JLabel jLabelWidth;
    /**
     * Holds the area and count cut-off fields. It starts hidden and is shown together with
     * jPanel15 through the Advanced label.
     */
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    /**
     * Holds the criteria, location, pole count and septum count fields. It starts hidden.
     */
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel19;
    private JPanel jPanel2;
    private JPanel jPanel20;
    private JPanel jPanel3;
    private JPanel jPanel35;
    private JPanel jPanel36;
    private JPanel jPanel37;
    private JPanel jPanel38;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JPanel jPanelAngularity;
    private JPanel jPanelContact;
    private JPanel jPanelDistance;
    private JPanel jPanelGroup;
    private JPanel jPanelIntensity;
    private JPanel jPanelOrientation;
    private JPanel jPanelSignal;
    private JPanel jPanelWidth;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Labels beside the option checkboxes. A click either toggles an inline detail panel (contact,
     * distance, group, intensity, orientation) or opens a frame (profile, segmentation, septum,
     * type).
     */
    private JLabel switchPanelContact;
    private JLabel switchPanelDistance;
    private JLabel switchPanelGroup;
    private JLabel switchPanelIntensity;
    private JLabel switchPanelOrientation;
    private JLabel switchPanelProfile;
    private JLabel switchPanelSegmentation;
    private JLabel switchPanelSeptum;
    private JLabel switchPanelSeptum1;
    private JLabel switchPanelType;
    /**
     * Clump area, stored under CLUMP_AREA.
     */
    private JTextField tAreaGroup;
    private JTextField tFilterLocationX;
    private JTextField tFilterLocationY;
    private JTextField tOrientation1;
    private JTextField tOrientation2;
    private JTextField tResolutionSignal1;
    private JTextField tThresholdContact1;
    /**
     * Centroid distance threshold. It is enabled only when both Distance and Centroid are checked.
     */
    private JTextField tThresholdDistance;
    private JTextField tThresholdSignal1;


    /**
     * initComponents has to run first: every widget field is null until it does, and the arrays
     * built right after capture those widget references for later loops.
     */
    public MorphologyPanel(BacteriaPanel parent, String name) {
        initComponents();
        options = new JCheckBox[]{cbExcludePartOnEdge1, cbShape, cbSignalDetection1, cbSegmentation1, cbType, cbSeptumDetection1, cbOrientation, cbProfile, cbDistance, cbContactDetection1, cbWidthProfile, cbGroupDetection1, cbBranchingDetection};
        optionsPanel = new JPanel[]{null, null, jPanelSignal, null, null, null, jPanelOrientation, null, jPanelDistance, jPanelContact, null, jPanelGroup, null};
        texts = new JTextField[]{tOrientation2, tThresholdContact1, tThresholdDistance, tThresholdSignal1, FilterAngularity1, FilterArea1, FilterCircularity1, FilterCurvature1, FilterCutoff1, FilterLength1, FilterSegmenationCutOff, FilterSinuosity1, FilterWidth1, FilterWidth2, FilterWidth3, FilterWidth5, FilterWidth6, FilterWidth8, FilterIntensity, FilterIntensity1, FilterSolidity, tResolutionSignal1, tAreaGroup, tFilterLocationX, tFilterLocationY, FilterRangeAngularity};
        options2 = new JCheckBox[]{cbOptions, cbSignalRatio, cbSignalCorrelation, cbSignalPixel1, cbDistanceBoundary, cbDistanceCentroid, cbDistanceSubParticle};
        // One panel and tracking allowed by default, until setIndex and setTrackingState say
        // otherwise.
        count = 1;
        tracking = true;
        this.parent = parent;
        this.name = name;
        // optionActive starts true, so a panel that never receives setIndex behaves as the first
        // one.
        this.optionActive = true;
        // Sub-panels get this panel as owner. pSwitch also gets the parent and the header title.
        pColor = new BacteriaPanelColor(this);
        pProfile = new ListProfilPanel(this);
        pType = new TypePanel(this);
        pTracking = new TimeParticlePanel(this);
        pSegmentation = new SegmentationPanel(this);
        pSeptum = new SeptumPanel(this);
        pSwitch = new SwitchPanel("Morphology", this, parent);
        pShape = new BacteriaContourPanel(this);

        // The type sub-panel gets the property names listed by Particle.getListProperty for its
        // text entries.
        pType.setAutoTextField(Particle.getListProperty());
        // The combo models are built straight from the Bacteria name arrays. The selected index is
        // therefore the same integer that is stored under MODE and INTERPOLATION_MODE and compared
        // with Bacteria.MODE_* in refreshControls.
        FilterMode1.setModel(new DefaultComboBoxModel<>(Bacteria.MODE_NAME));
        FilterFitMode1.setModel(new DefaultComboBoxModel<>(Bacteria.INTERPOLATION_NAME));

        // The stop icon is loaded once and swapped onto the test button during a run.
        stop = MJ.getIcon("stop2");
        clipboard.setIcon(MJ.getIcon("clipboard_mini"));
        jLabelReset.setIcon(MJ.getIcon("reset_gray"));
        /* ***********possible value****************** */

        FilterArea1.getDocument().addDocumentListener(new JTextFieldListener(FilterArea1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        // The range fields, including the area field above, share one pattern handed to
        // JTextFieldListener: an optional minus, a lowercase alphanumeric token with an optional
        // decimal part, a hyphen, then a second such token that may also be negative. "0-max",
        // "1.5-20" and "-3--1" all fit it; a bare "5" does not, because the hyphen is required.
        FilterLength1.getDocument().addDocumentListener(new JTextFieldListener(FilterLength1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterWidth1.getDocument().addDocumentListener(new JTextFieldListener(FilterWidth1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterCircularity1.getDocument().addDocumentListener(new JTextFieldListener(FilterCircularity1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterCurvature1.getDocument().addDocumentListener(new JTextFieldListener(FilterCurvature1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterSinuosity1.getDocument().addDocumentListener(new JTextFieldListener(FilterSinuosity1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterAngularity1.getDocument().addDocumentListener(new JTextFieldListener(FilterAngularity1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterIntensity.getDocument().addDocumentListener(new JTextFieldListener(FilterIntensity, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterIntensity1.getDocument().addDocumentListener(new JTextFieldListener(FilterIntensity1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterSolidity.getDocument().addDocumentListener(new JTextFieldListener(FilterSolidity, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterWidth8.getDocument().addDocumentListener(new JTextFieldListener(FilterWidth8, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterWidth5.getDocument().addDocumentListener(new JTextFieldListener(FilterWidth5, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterWidth2.getDocument().addDocumentListener(new JTextFieldListener(FilterWidth2, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        FilterWidth3.getDocument().addDocumentListener(new JTextFieldListener(FilterWidth3, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        tFilterLocationX.getDocument().addDocumentListener(new JTextFieldListener(tFilterLocationX, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        tFilterLocationY.getDocument().addDocumentListener(new JTextFieldListener(tFilterLocationY, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
        // The criteria text gets a looser pattern of one or more letters, digits, underscores and
        // punctuation characters such as ; < > = and the dot.
        FilterWidth6.getDocument().addDocumentListener(new JTextFieldListener(FilterWidth6, "[A-Za-z0-9_;+-/<>=.]+"));
        // Single-number fields take an optional minus, at least one digit and an optional decimal
        // part, e.g. "2" or "-0.5".
        tThresholdSignal1.getDocument().addDocumentListener(new JTextFieldListener(tThresholdSignal1, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
        // Orientation properties accept names made of letters, digits, underscores, semicolons,
        // dots and hyphens.
        tOrientation1.getDocument().addDocumentListener(new JTextFieldListener(tOrientation1, "[A-Za-z0-9_;.-]+"));
        tOrientation2.getDocument().addDocumentListener(new JTextFieldListener(tOrientation2, "[A-Za-z0-9_;.-]+"));
        tThresholdContact1.getDocument().addDocumentListener(new JTextFieldListener(tThresholdContact1, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
        // The area cut-off pattern has no decimal part: "1000" fits it and "1.5" does not. Because
        // the digits are optional, the empty text fits as well.
        FilterSegmenationCutOff.getDocument().addDocumentListener(new JTextFieldListener(FilterSegmenationCutOff, "[-]{0,1}[0-9]*"));
        tResolutionSignal1.getDocument().addDocumentListener(new JTextFieldListener(tResolutionSignal1, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
        FilterRangeAngularity.getDocument().addDocumentListener(new JTextFieldListener(FilterRangeAngularity, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));

        /* ******Edit tool selector****** */
        EditTool[] tools = new EditTool[2];
        // Two entries for the test button: index 0 tests the active position and index 1 all
        // positions of the selected image. The action switch below maps them the same way.
        tools[0] = new EditTool(MJ.getIcon("run_1"), "Tests the current morphology settings on the active position", "");
        tools[1] = new EditTool(MJ.getIcon("run_2"), "Tests the current morphology settings on all positions of the selected Image", "");
        bTestPartFilter1.addMouseWheelListener(new JButtonWheelListener(bTestPartFilter1, tools) {
            @Override
            public void action(int i) {
                // Index 0 calls testParameters(true) and index 1 testParameters(false). Any other
                // index does nothing.
                switch (i) {
                    case 0:
                        testParameters(true);
                        break;
                    case 1:
                        testParameters(false);
                        break;
                }
            }
        });
        // mouseWheelMoved checks for this name to route wheel turns to pTracking.
        bSubParticleTestFilter5.setName("tracking");
        bSubParticleTestFilter5.addMouseWheelListener(this);
        bSubParticleTestFilter2.setIcon(MJ.getIcon("color_mini"));
        bContour.setIcon(MJ.getIcon("shapeOption"));

        // All expandable option detail panels start collapsed.
        setOptionPanelVisible(false);
        switchPanelSegmentation.setIcon(MJ.getIcon("expandFrame"));
        switchPanelProfile.setIcon(MJ.getIcon("expandFrame"));
        switchPanelSeptum.setIcon(MJ.getIcon("expandFrame"));
        switchPanelType.setIcon(MJ.getIcon("expandFrame"));

        // Colour picks made through the Contour button come back through selectColor.
        boundaryColor = new ColorSelector(cbColorSubPart1);
        boundaryColor.addColorSelectorListener(this);

        // Custom UI delegates go on every chooser, button, text field and checkbox. The three
        // arrays are looped over here so that no widget is missed.
        FilterMode1.setUI(new MicrobeJComboBoxUI());
        FilterFitMode1.setUI(new MicrobeJComboBoxUI());
        bContour.setUI(new MicrobeJButtonUI());
        bSubParticleTestFilter2.setUI(new MicrobeJButtonUI());
        bSubParticleTestFilter5.setUI(new MicrobeJButtonUI());
        clipboard.setUI(new MicrobeJButtonUI());
        bTestPartFilter1.setUI(new MicrobeJMultiButtonUI());
        cbColorSubPart1.setUI(new MicrobeJButtonUI());
        for (JTextField t : texts) {
            t.setUI(new MicrobeJTextUI());
        }
        for (JCheckBox c : options) {
            c.setUI(new MicrobeJCheckBoxUI());
        }
        for (JCheckBox c : options2) {
            c.setUI(new MicrobeJCheckBoxUI());
        }
        // Only the vertical bars are restyled, since both scroll panes never show a horizontal
        // bar.
        jScrollPane1.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
        jScrollPane2.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());

        // pSwitch goes into the layered pane at the origin. The component listener registered next
        // resizes it each time this panel is resized.
        jHeader1.add(pSwitch, JLayeredPane.DEFAULT_LAYER);
        pSwitch.setLocation(0, 0);
        addComponentListener(this);

        // The Ratio row is hidden while the Correlation row shows. The advanced blocks jPanel15
        // and jPanel1 both start hidden, which keeps them in step when the Advanced click flips
        // each one.
        jLabel143.setVisible(false);
        jLabel144.setVisible(true);
        cbSignalRatio.setVisible(false);
        cbSignalCorrelation.setVisible(true);
        jPanel15.setVisible(false);
        jPanel1.setVisible(false);

        // The width, angularity and intensity sub-panels start collapsed. The small icons at the
        // start of their rows are set next.
        jPanelWidth.setVisible(false);
        jPanelAngularity.setVisible(false);
        jPanelIntensity.setVisible(false);
        jLabel153.setIcon(MJ.getIcon("option3"));
        jLabel154.setIcon(MJ.getIcon("option2"));
        jLabel160.setIcon(MJ.getIcon("option2"));
        jLabel162.setIcon(MJ.getIcon("option2"));

    }

    /**
     * Shows or hides every non-null entry of optionsPanel and skips the null slots of options that
     * have no detail panel. Passing true opens all detail panels at once.
     */
    public final void setOptionPanelVisible(boolean isVisible) {
        for (JPanel p : optionsPanel) {
            if (p != null) {
                p.setVisible(isVisible);
            }
        }
    }

    /**
     * A wheel turn over the button named "tracking" enables pTracking for zero or positive
     * rotation (toward the user) and disables it for negative rotation. A button named "type" does
     * the same for pType. Other sources are ignored. The tracking icon changes only on the next
     * refreshControls.
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        Object src = e.getSource();
        if (src instanceof JButton) {
            JButton b = (JButton) src;
            if ("tracking".equals(b.getName())) {
                pTracking.setEnabled(e.getWheelRotation() >= 0);
            } else if ("type".equals(b.getName())) {
                pType.setEnabled(e.getWheelRotation() >= 0);
            }
        }
    }

    @Override
    public void componentHidden(ComponentEvent componentEvent) {
    }

    @Override
    public void componentMoved(ComponentEvent componentEvent) {
    }

    /**
     * The header switch is not managed by jHeader1's layout. Each resize of this panel therefore
     * copies the header size onto it and redoes its layout and painting; the null check covers
     * events arriving before pSwitch exists.
     */
    @Override
    public void componentResized(ComponentEvent componentEvent) {
        if (pSwitch != null) {
            pSwitch.setSize(jHeader1.getSize());
            pSwitch.revalidate();
            pSwitch.repaint();
        }
    }

    @Override
    public void componentShown(ComponentEvent componentEvent) {
    }

    /**
     * Works as a start/stop toggle. While a run is alive it signals escape through MJ and
     * interrupts the thread, and threadCompleted reports the outcome. Otherwise it builds
     * parameters at level 1 (attributes plus detection options, without profile, distance or
     * tracking keys), asks Experiment for a tester on img, and runs it on a new thread.
     * isSingleImage true restricts the test to the active position.
     */
    public final void testParameters(boolean isSingleImage) {
        if (testerThread != null && testerThread.isAlive()) {
            MJ.setEscape();
            testerThread.interrupt();
        } else {
            // The parent supplies its own detection parameters first, so the morphology keys are
            // added onto them. Without a parent, getParameters creates a fresh Property.
            Property p = getParameters(parent != null ? parent.getDetectionParameters(null) : null, 1);
            Runnable r = Experiment.getBacteriaTester(img, p, isSingleImage);
            // A null runnable starts nothing and leaves testerThread unchanged.
            if (r != null) {
                testerThread = new NotifyingThread(r);
                // This panel registers as listener before start(), so the start and completion
                // callbacks of this run reach it.
                testerThread.addListener(this);
                testerThread.setPriority(Thread.NORM_PRIORITY);
                testerThread.start();
            }
        }
    }

    /**
     * Stores the image, passes it on to pTracking, and refreshes because the test button is
     * enabled only for a non-null image that is showing.
     */
    public final void setImage(ImPlus img) {
        this.img = img;
        if (pTracking != null) {
            pTracking.setImage(this.img);
        }
        refreshControls();
    }

    /**
     * Rewrites the labels that carry units; areas get the unit squared. For u = "µm" the area
     * label becomes "Area [µm²]:" and the length label "Length [µm]:". jLabel122 loses its initial
     * "Range:" text here, and getMorphologyParameters copies these texts.
     */
    public final void setUnits(String u) {
        jLabelArea.setText("Area [" + u + "\u00b2]:");
        jLabelLength.setText("Length [" + u + "]:");
        jLabelWidth.setText("Width [" + u + "]:");
        jLabelContact.setText("Tol. [" + u + "]:");
        jLabel159.setText("Tol. [" + u + "]:");
        jLabel122.setText("Range [" + u + "]:");
        jLabelClump1.setText("Area [" + u + "\u00b2]:");
        jLabel124.setText("X [" + u + "]:");
        jLabel141.setText("Y [" + u + "]:");
    }

    /**
     * Called with this panel's position n (counted from 1) and the number of panels. count makes
     * isActive consult pSwitch only when there is more than one panel. optionActive is true only
     * for n == 1, so the area cut-off, edge exclusion, the tracking button and the refreshes of
     * the profile, type and tracking sub-panels apply on the first panel only.
     */
    @Override
    public void setIndex(int n, int total) {
        pSwitch.setIndex(n, total);
        count = total;
        optionActive = n == 1;
        refreshControls();
    }

    /**
     * Passes the channel number on to the septum sub-panel.
     */
    public final void refreshSeptumChannel(int s) {
        pSeptum.updateChannel(s);
    }

    /**
     * Loads a Property into the widgets. enabled is taken from ACTIVE so pSwitch shows the stored
     * on/off state; the closing refreshControls then recomputes enabled from the switch. The
     * sub-panels read the same Property first, then each field reads its own key, with a default
     * for missing keys.
     */
    @Override
    public void setParameters(Property p) {
        enabled = p.getB("ACTIVE", true);
        pSwitch.setActive(enabled);
        /* ***********panels parameter transfer*************** */
        pColor.setParameters(p);
        pProfile.setParameters(p);
        pType.setParameters(p);
        pTracking.setParameters(p);
        pSegmentation.setParameters(p);
        pSeptum.setParameters(p);
        pShape.setParameters(p);
        /* ***********attributes********************* */
        FilterArea1.setText(p.getRange("MIN_AREA", "MAX_AREA", "0", "max"));
        // Each range field shows its MIN/MAX key pair through getRange, with "0" and "max" used
        // for missing keys. resetAttributes writes "0-max" into the same fields.
        FilterLength1.setText(p.getRange("MIN_LENGTH", "MAX_LENGTH", "0", "max"));
        FilterWidth1.setText(p.getRange("MIN_WIDTH", "MAX_WIDTH", "0", "max"));
        FilterWidth2.setText(p.getRange("MIN_VARIATION_WIDTH", "MAX_VARIATION_WIDTH", "0", "max"));
        FilterWidth3.setText(p.getRange("MIN_RANGE_WIDTH", "MAX_RANGE_WIDTH", "0", "max"));
        FilterCircularity1.setText(p.getRange("MIN_CIRCULARITY", "MAX_CIRCULARITY", "0", "max"));
        FilterCurvature1.setText(p.getRange("MIN_CURVATURE", "MAX_CURVATURE", "0", "max"));
        FilterIntensity.setText(p.getRange("MIN_INTENSITY", "MAX_INTENSITY", "0", "max"));
        FilterIntensity1.setText(p.getRange("MIN_ZSCORE", "MAX_ZSCORE", "0", "max"));
        FilterSolidity.setText(p.getRange("MIN_SOLIDITY", "MAX_SOLIDITY", "0", "max"));
        // A missing MODE selects MODE_MEDIAN_AXIS here, while getSettingsTreeNode falls back to
        // MODE_BASIC for the same key.
        FilterMode1.setSelectedIndex(p.getI("MODE", Bacteria.MODE_MEDIAN_AXIS));

        /* *********options********** */
        cbShape.setSelected(p.getB("SHAPE", true));
        // OPTION and SHAPE default to checked, as does EXCLUDE_ON_EDGE further down. Most other
        // options default to unchecked.
        cbOptions.setSelected(p.getB("OPTION", true));
        cbType.setSelected(p.getB("TYPE_DETECTION", false));
        cbSeptumDetection1.setSelected(p.getB("SEPTUM"));
        cbBranchingDetection.setSelected(p.getB("BRANCHING"));
        cbContactDetection1.setSelected(p.getB("CONTACT"));
        tThresholdContact1.setText(p.getS("CONTACT_DISTMAX", "0"));
        cbDistanceBoundary.setSelected(p.getB("CONTACT_DISTANCE"));
        cbSignalDetection1.setSelected(p.getB("SIGNAL", false));
        // The defaults used for missing keys differ from the initial texts set in initComponents:
        // the z-score becomes 2 instead of 0, the area cut-off 1000 instead of 100, and the count
        // cut-off 10000 instead of 100.
        tThresholdSignal1.setText(p.getS("SIGNAL_ZSCORE", "2"));
        tResolutionSignal1.setText(p.getS("SIGNAL_RESOLUTION", "1"));
        cbSignalRatio.setSelected(p.getB("SIGNAL_RATIO", true));
        cbSignalCorrelation.setSelected(p.getB("SIGNAL_CORRELATION", false));
        cbSignalPixel1.setSelected(p.getB("SIGNAL_RAW", false));

        FilterWidth5.setText(p.getRange("MIN_NB_POLE", "MAX_NB_POLE", "0", "max"));
        FilterWidth8.setText(p.getRange("SEPTUM_NB_MIN", "SEPTUM_NB_MAX", "0", "max"));
        FilterSinuosity1.setText(p.getRange("MIN_SINUOSITY", "MAX_SINUOSITY", "0", "max"));
        FilterAngularity1.setText(p.getRange("MIN_ANGULARITY", "MAX_ANGULARITY", "0", "max"));
        FilterRangeAngularity.setText(p.getRange("MIN_RANGE_ANGULARITY", "MAX_RANGE_ANGULARITY", "0", "max"));
        tFilterLocationX.setText(p.getRange("MIN_X", "MAX_X", "0", "max"));
        tFilterLocationY.setText(p.getRange("MIN_Y", "MAX_Y", "0", "max"));
        FilterWidth6.setText(p.getS("CRITERIA", ""));
        FilterSegmenationCutOff.setText(p.getS("AREA_CUTOFF", "1000"));
        cbOrientation.setSelected(p.getB("ORIENTATION"));
        // The orientation texts and the distance threshold are read without a default, so what a
        // missing key yields is up to Property.getS.
        tOrientation1.setText(p.getS("ORIENTATION_LONGITUDINAL"));
        tOrientation2.setText(p.getS("ORIENTATION_LATERAL"));

        cbProfile.setSelected(p.getB("PROFILE"));
        cbSegmentation1.setSelected(p.getB("SEGMENTATION"));
        cbExcludePartOnEdge1.setSelected(p.getB("EXCLUDE_ON_EDGE", true));
        // A missing COLOR_BOUNDARY falls back to RGB (178, 255, 102). updateColor then pushes it
        // to the selector, pColor and pType.
        updateColor(p.getC("COLOR_BOUNDARY", new Color(178, 255, 102)));

        cbDistance.setSelected(p.getB("DISTANCE"));
        cbDistanceCentroid.setSelected(p.getB("DISTANCE_CENTROID"));
        cbDistanceSubParticle.setSelected(p.getB("DISTANCE_SUBPARTICLE"));
        tThresholdDistance.setText(p.getS("DISTANCE_CENTROID_THRESHOLD"));

        cbWidthProfile.setSelected(p.getB("WIDTH_VARIATION"));
        cbGroupDetection1.setSelected(p.getB("CLUMP"));
        tAreaGroup.setText(p.getS("CLUMP_AREA", "0"));
        FilterCutoff1.setText(p.getS("NB_LIMIT", "10000"));
        FilterFitMode1.setSelectedIndex(p.getI("INTERPOLATION_MODE", 0));

        // Enable states depend on the checkboxes and combo indexes just set, so they are
        // recomputed last.
        refreshControls();
    }

    /**
     * Level 0 gives attributes, the base options, segmentation and colour keys only, with no type,
     * septum, contact, signal, orientation, clump, profile, distance or tracking keys.
     */
    public Property getTestParameters() {
        return getParameters(null, 0);
    }

    /**
     * Full export into a new Property.
     */
    @Override
    public Property getParameters() {
        return getParameters(null);
    }

    /**
     * Level 3 includes every group, since both level checks (>= 1 and >= 2) pass.
     */
    @Override
    public Property getParameters(Property p) {
        return getParameters(p, 3);
    }

    /* mode >= 1 adds the detection options, mode >= 2 adds profile, distance and tracking */
    public Property getParameters(Property p, int mode) {
        // Keys are written into the caller's Property when one is given, and that same object is
        // returned.
        p = p == null ? new Property() : p;
        // ACTIVE reflects isActive(), so a panel that is the only one is always exported as
        // active.
        p.set("ACTIVE", isActive());
        p.setRange("MIN_AREA", "MAX_AREA", FilterArea1.getText());
        p.setRange("MIN_LENGTH", "MAX_LENGTH", FilterLength1.getText());
        p.setRange("MIN_WIDTH", "MAX_WIDTH", FilterWidth1.getText());
        p.setRange("MIN_CIRCULARITY", "MAX_CIRCULARITY", FilterCircularity1.getText());
        p.setRange("MIN_CURVATURE", "MAX_CURVATURE", FilterCurvature1.getText());
        p.setRange("MIN_SINUOSITY", "MAX_SINUOSITY", FilterSinuosity1.getText());
        p.setRange("MIN_ANGULARITY", "MAX_ANGULARITY", FilterAngularity1.getText());
        p.setRange("MIN_RANGE_ANGULARITY", "MAX_RANGE_ANGULARITY", FilterRangeAngularity.getText());
        p.setRange("MIN_SOLIDITY", "MAX_SOLIDITY", FilterSolidity.getText());
        p.setRange("MIN_INTENSITY", "MAX_INTENSITY", FilterIntensity.getText());
        p.setRange("MIN_ZSCORE", "MAX_ZSCORE", FilterIntensity1.getText());
        // The width field feeds both the WIDTH and the SKELETON key pairs, so the two ranges
        // always match.
        p.setRange("MIN_SKELETON", "MAX_SKELETON", FilterWidth1.getText());
        p.setRange("MIN_VARIATION_WIDTH", "MAX_VARIATION_WIDTH", FilterWidth2.getText());
        p.setRange("MIN_RANGE_WIDTH", "MAX_RANGE_WIDTH", FilterWidth3.getText());
        p.setRange("MIN_NB_POLE", "MAX_NB_POLE", FilterWidth5.getText());
        p.setRange("SEPTUM_NB_MIN", "SEPTUM_NB_MAX", FilterWidth8.getText());
        p.setRange("MIN_X", "MAX_X", tFilterLocationX.getText());
        p.setRange("MIN_Y", "MAX_Y", tFilterLocationY.getText());
        p.set("CRITERIA", FilterWidth6.getText());
        p.set("AREA_CUTOFF", FilterSegmenationCutOff.getText());
        /* ********Modes************* */
        p.set("MODE", FilterMode1.getSelectedIndex());
        // MODE_DETECTION is always written as -1, at every level.
        p.set("MODE_DETECTION", -1);
        /* *******Options******** */
        p.set("OPTION", cbOptions.isSelected());
        p.set("EXCLUDE_ON_EDGE", cbExcludePartOnEdge1.isSelected());
        p.set("SHAPE", cbShape.isSelected());
        p.set("BRANCHING", cbBranchingDetection.isSelected());

        /* *******detection options******** */
        if (mode >= 1) {
            // Type colour 0 is set to the boundary colour before pType exports, so type 0 carries
            // the contour colour in the result.
            p.set("TYPE_DETECTION", cbType.isSelected());
            pType.setColor(0, boundaryColor.getColor());
            pType.getParameters(p);
            p.set("SEPTUM", cbSeptumDetection1.isSelected());
            pSeptum.getParameters(p);
            pShape.getParameters(p);
            p.set("CONTACT", cbContactDetection1.isSelected());
            p.set("CONTACT_DISTMAX", tThresholdContact1.getText());
            p.set("CONTACT_DISTANCE", cbDistanceBoundary.isSelected());
            p.set("SIGNAL", cbSignalDetection1.isSelected());
            p.set("SIGNAL_ZSCORE", tThresholdSignal1.getText());
            p.set("SIGNAL_RESOLUTION", tResolutionSignal1.getText());
            p.set("SIGNAL_RATIO", cbSignalRatio.isSelected());
            p.set("SIGNAL_CORRELATION", cbSignalCorrelation.isSelected());
            p.set("SIGNAL_RAW", cbSignalPixel1.isSelected());
            p.set("ORIENTATION", cbOrientation.isSelected());
            p.set("ORIENTATION_LONGITUDINAL", tOrientation1.getText());
            p.set("ORIENTATION_LATERAL", tOrientation2.getText());
            p.set("CLUMP", cbGroupDetection1.isSelected());
            p.set("CLUMP_AREA", tAreaGroup.getText());
        }

        /* ****segmentation************ */
        p.set("SEGMENTATION", cbSegmentation1.isSelected());
        // The segmentation keys, NB_LIMIT and INTERPOLATION_MODE are written at every level,
        // outside both level checks.
        pSegmentation.getParameters(p);
        p.set("NB_LIMIT", FilterCutoff1.getText());
        p.set("INTERPOLATION_MODE", FilterFitMode1.getSelectedIndex());

        /* *********Profile, distance and tracking********* */
        if (mode >= 2) {
            // Profile, distance, width variation and tracking keys appear only at level 2 and
            // above; testParameters uses level 1 and leaves them out.
            p.set("PROFILE", cbProfile.isSelected());
            pProfile.getParameters(p);
            p.set("DISTANCE", cbDistance.isSelected());
            p.set("DISTANCE_CENTROID", cbDistanceCentroid.isSelected());
            p.set("DISTANCE_CENTROID_THRESHOLD", tThresholdDistance.getText());
            p.set("DISTANCE_SUBPARTICLE", cbDistanceSubParticle.isSelected());
            p.set("WIDTH_VARIATION", cbWidthProfile.isSelected());
            // Copies pTracking's values into the same Property.
            setTrackingParameters(p);
        }

        /* *******color********* */
        pColor.getParameters(p);

        // pColor writes after every other group, so its keys are the last ones set.
        return p;
    }

    /**
     * Copies pTracking's values into p, creating a Property when p is null, and returns it.
     */
    public Property setTrackingParameters(Property p) {
        p = p == null ? new Property() : p;
        pTracking.getParameters(p);
        return p;
    }

    private Property getOptionParameters(Property p, boolean strict) {
        p = p == null ? new Property() : p;
        return p;
    }

    /**
     * Builds a summary tree for one stored Property: a root naming the position and detection
     * mode, an Attributes child with the filter ranges for which Range.isNotMax is true, and an
     * Options child with each enabled option when ACTIVE and OPTION are set. MODE must be a valid
     * index into Bacteria.MODE_NAME, or the array lookup throws. OPTION defaults to false here,
     * unlike in setParameters.
     */
    public static DefaultMutableTreeNode getSettingsTreeNode(int positionIndex, Property p) {
        DefaultMutableTreeNode node, filterNode, optionNode;
        boolean isActive = p.getB("ACTIVE", true);
        int mode = p.getI("MODE", Bacteria.MODE_BASIC);
        node = new IconNode("Morphology " + positionIndex + " [" + Bacteria.MODE_NAME[mode] + "] ", MJ.getIcon("setting"));
        String[] attributes = new String[]{"Area", "Length", "Width", "Circularity", "Curvature", "Sinuosity", "Angularity", "Solidity", "Intensity"};

        filterNode = new IconNode("Attributes", MJ.getIcon("attributes"));
        for (String attribute : attributes) {
            // Key names come from the label, e.g. "Solidity" reads MIN_SOLIDITY and MAX_SOLIDITY,
            // with 0.0 and NaN for missing keys. Only these nine attributes are listed; pole,
            // septum, location and criteria filters do not appear.
            Range r = p.getRange("MIN_" + attribute.toUpperCase(), "MAX_" + attribute.toUpperCase(), 0.0, Double.NaN);
            // Circularity is left out when its upper bound is exactly 1; the other attributes
            // appear whenever isNotMax is true.
            if (r.isNotMax() && !("Circularity".equals(attribute) && ("Circularity".equals(attribute) && r.max == 1))) {
                filterNode.add(new IconNode(attribute + " : " + r, MJ.getIcon("attribute")));
            }
        }
        node.add(filterNode);

        // An inactive panel shows its attributes but no Options node.
        if (isActive) {
            if (p.getB("OPTION", false)) {
                optionNode = new IconNode("Options", MJ.getIcon("setting"));

                // EXCLUDE_ON_EDGE and SHAPE default to true and the remaining keys to false,
                // matching setParameters for these keys.
                if (p.getB("EXCLUDE_ON_EDGE", true)) {
                    optionNode.add(new IconNode("Exclude on Edges", MJ.getIcon("active")));
                }
                if (p.getB("SHAPE", true)) {
                    optionNode.add(new IconNode("Shape Descriptors", MJ.getIcon("active")));
                }
                if (p.getB("SEGMENTATION", false)) {
                    optionNode.add(new IconNode("Segmentation", MJ.getIcon("active")));
                }
                if (p.getB("SIGNAL", false)) {
                    optionNode.add(new IconNode("Intensity", MJ.getIcon("active")));
                }
                if (p.getB("SEPTUM", false)) {
                    optionNode.add(new IconNode("Septum", MJ.getIcon("active")));
                }
                if (p.getB("ORIENTATION", false)) {
                    optionNode.add(new IconNode("Orientation", MJ.getIcon("active")));
                }
                if (p.getB("CONTACT", false)) {
                    optionNode.add(new IconNode("Contact", MJ.getIcon("active")));
                }
                if (p.getB("PROFILE", false)) {
                    optionNode.add(new IconNode("Profile", MJ.getIcon("active")));
                }
                if (p.getB("DISTANCE", false)) {
                    optionNode.add(new IconNode("Distance", MJ.getIcon("active")));
                }
                if (p.getB("WIDTH_VARIATION", false)) {
                    optionNode.add(new IconNode("With Profile", MJ.getIcon("active")));
                }
                if (p.getB("CLUMP", false)) {
                    optionNode.add(new IconNode("Clump", MJ.getIcon("active")));
                }

                node.add(optionNode);
            }
        }
        return node;
    }

    /**
     * Defers to the owning BacteriaPanel, so a null parent would throw here.
     */
    @Override
    public boolean isDarkBackground() {
        return parent.isDarkBackground();
    }

    /**
     * Records the loading flag and re-evaluates the enable states.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
        loading = isLoading;
        refreshControls();
    }

    /**
     * The tracking button is enabled only while this flag is true, on the first panel, and while
     * the panel is enabled.
     */
    public void setTrackingState(boolean isTracking) {
        tracking = isTracking;
        refreshControls();
    }

    /**
     * With a single panel (count 1) the switch is bypassed and the panel always counts as active.
     */
    @Override
    public boolean isActive() {
        return count == 1 || pSwitch.isActive();
    }

    /**
     * Refreshes with the last outer active value.
     */
    public final void refreshControls() {
        refreshControls(active);
    }

    /**
     * Sets enable states in three tiers. enabled (outer active and isActive) gates the attribute
     * fields and buttons; optionsEnabled also needs the Options checkbox and gates every option
     * checkbox; each option's detail widgets further need their own checkbox. Mode-dependent
     * widgets compare the FilterMode1 index with Bacteria constants, which holds only while
     * MODE_NAME is ordered like them. It also adjusts the fit mode, collapses option panels,
     * updates icons and copies states into public fields.
     */
    public final void refreshControls(boolean active) {
        this.active = active;
        /* *********general settings************ */
        enabled = this.active & isActive();
        // pSwitch receives the outer active value, not the combined enabled value.
        pSwitch.refreshControls(this.active);
        FilterArea1.setEnabled(enabled);
        // Length and width need a mode above MODE_BASIC. Curvature, sinuosity, angularity and
        // solidity below need one above MODE_SMOOTHED.
        FilterLength1.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_BASIC);
        FilterWidth1.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_BASIC);
        FilterCircularity1.setEnabled(enabled);
        FilterCurvature1.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        FilterSinuosity1.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        FilterAngularity1.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        FilterIntensity.setEnabled(enabled);
        FilterIntensity1.setEnabled(enabled);
        FilterSolidity.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        // The septum count range also needs septum detection checked.
        FilterWidth8.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED && cbSeptumDetection1.isSelected());

        FilterMode1.setEnabled(enabled);
        jScrollPane1.setEnabled(enabled);
        FilterCutoff1.setEnabled(enabled);
        // The fit mode chooser is usable only above MODE_MEDIAN_AXIS. In MODE_INTERPOLATED, index
        // 0 is moved to INTERPOLATION_MODE_RODSHAPED; in every other mode the index is reset to 0,
        // so INTERPOLATION_MODE is exported as 0 for those modes.
        FilterFitMode1.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_MEDIAN_AXIS);
        if (FilterMode1.getSelectedIndex() == Bacteria.MODE_INTERPOLATED) {
            if (FilterFitMode1.getSelectedIndex() == 0) {
                FilterFitMode1.setSelectedIndex(Bacteria.INTERPOLATION_MODE_RODSHAPED);
            }
        } else {
            FilterFitMode1.setSelectedIndex(0);
        }
        cbOptions.setEnabled(enabled);

        // Every option checkbox below requires this. Detail widgets also require their own option
        // checkbox.
        final boolean optionsEnabled = enabled && cbOptions.isSelected();
        // Turning options off collapses every detail panel. Turning them back on leaves the panels
        // collapsed until their labels are clicked.
        if (!optionsEnabled) {
            setOptionPanelVisible(false);
        }
        bContour.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_BASIC);
        // pShape gets both combo indexes, read after the fit index adjustment above.
        pShape.refreshControls(enabled, FilterMode1.getSelectedIndex(), FilterFitMode1.getSelectedIndex());
        cbShape.setEnabled(optionsEnabled);

        cbSignalDetection1.setEnabled(optionsEnabled);
        switchPanelIntensity.setEnabled(optionsEnabled && cbSignalDetection1.isSelected());
        // The icons are chosen after any collapse above, so they match the current visibility.
        switchPanelIntensity.setIcon(jPanelSignal.isVisible() ? panelClose : panelOpen);
        tThresholdSignal1.setEnabled(optionsEnabled && cbSignalDetection1.isSelected());
        tResolutionSignal1.setEnabled(optionsEnabled && cbSignalDetection1.isSelected());
        // The Ratio checkbox is never enabled here and was hidden in the constructor; its value
        // still goes out under SIGNAL_RATIO.
        cbSignalRatio.setEnabled(false);
        cbSignalPixel1.setEnabled(optionsEnabled && cbSignalDetection1.isSelected());

        cbSegmentation1.setEnabled(optionsEnabled);
        switchPanelSegmentation.setEnabled(optionsEnabled && cbSegmentation1.isSelected());

        cbType.setEnabled(optionsEnabled);
        switchPanelType.setEnabled(optionsEnabled && cbType.isSelected());

        cbSeptumDetection1.setEnabled(optionsEnabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        switchPanelSeptum.setEnabled(optionsEnabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED && cbSeptumDetection1.isSelected());
        // pSeptum gets the same condition as its switch label: options on, a mode above
        // MODE_SMOOTHED and septum detection checked.
        pSeptum.refreshControls(optionsEnabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED && cbSeptumDetection1.isSelected());

        cbBranchingDetection.setEnabled(optionsEnabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);

        cbOrientation.setEnabled(optionsEnabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        switchPanelOrientation.setIcon(jPanelOrientation.isVisible() ? panelClose : panelOpen);
        switchPanelOrientation.setEnabled(optionsEnabled && cbOrientation.isSelected());
        // The orientation fields need options on, the Orientation checkbox and a mode above
        // MODE_SMOOTHED.
        tOrientation1.setEnabled(optionsEnabled && cbOrientation.isSelected() && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        tOrientation2.setEnabled(optionsEnabled && cbOrientation.isSelected() && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);

        cbContactDetection1.setEnabled(optionsEnabled);
        switchPanelContact.setIcon(jPanelContact.isVisible() ? panelClose : panelOpen);
        switchPanelContact.setEnabled(optionsEnabled && cbContactDetection1.isSelected());
        // The contact tolerance needs options on and the Contact checkbox; optionsEnabled already
        // includes the outer active flag.
        tThresholdContact1.setEnabled(this.active && cbContactDetection1.isSelected() && optionsEnabled);
        cbDistanceBoundary.setEnabled(optionsEnabled && cbContactDetection1.isSelected());

        cbProfile.setEnabled(optionsEnabled);
        switchPanelProfile.setEnabled(optionsEnabled && cbProfile.isSelected());

        cbDistance.setEnabled(optionsEnabled);
        switchPanelDistance.setEnabled(optionsEnabled && cbDistance.isSelected());
        switchPanelDistance.setIcon(jPanelDistance.isVisible() ? panelClose : panelOpen);
        cbDistanceCentroid.setEnabled(optionsEnabled && cbDistance.isSelected());
        cbDistanceSubParticle.setEnabled(optionsEnabled && cbDistance.isSelected());
        // The distance threshold needs both Distance and Centroid checked.
        tThresholdDistance.setEnabled(optionsEnabled && cbDistance.isSelected() && cbDistanceCentroid.isSelected());

        cbWidthProfile.setEnabled(optionsEnabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);

        cbGroupDetection1.setEnabled(optionsEnabled);
        switchPanelGroup.setEnabled(optionsEnabled && cbGroupDetection1.isSelected());
        switchPanelGroup.setIcon(jPanelGroup.isVisible() ? panelClose : panelOpen);

        // Testing needs an image that is on screen. setImage refreshes, so this follows image
        // changes.
        bTestPartFilter1.setEnabled(enabled && (img != null && img.isShowing()));
        FilterWidth2.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        FilterWidth3.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED);
        // The pole count range needs branching detection and a mode above MODE_SMOOTHED.
        FilterWidth5.setEnabled(enabled && FilterMode1.getSelectedIndex() > Bacteria.MODE_SMOOTHED && cbBranchingDetection.isSelected());
        FilterWidth6.setEnabled(enabled);
        tFilterLocationX.setEnabled(enabled);
        tFilterLocationY.setEnabled(enabled);
        // The area cut-off is editable only on the first panel.
        FilterSegmenationCutOff.setEnabled(optionActive && enabled);
        /* **********local settings pick up********* */
        septumActive = cbSeptumDetection1.isSelected();
        // These public copies are taken after all enable changes, from the checkbox states as they
        // now stand.
        branchingActive = cbBranchingDetection.isSelected();
        signalActive = cbSignalDetection1.isSelected();
        mode = FilterMode1.getSelectedIndex();

        // Edge exclusion and the tracking button are first-panel only. Tracking also needs
        // setTrackingState(true).
        cbExcludePartOnEdge1.setEnabled(optionActive && optionsEnabled);
        bSubParticleTestFilter2.setEnabled(enabled);
        bSubParticleTestFilter5.setEnabled(optionActive && enabled && tracking);
        boundaryColor.setEnabled(enabled);
        clipboard.setEnabled(enabled);

        // The tracking icon shows whether pTracking is enabled, which a wheel turn over that
        // button switches.
        bSubParticleTestFilter5.setIcon(MJ.getIcon(pTracking.isEnabled() ? "tracking_active" : "tracking_inactive"));
        /* ********** options ********** */
        for (JCheckBox c : options) {
            // Every option checkbox is drawn bold, black when checked and light grey when not,
            // whatever its enabled state.
            if (c != null) {
                c.setFont(new Font("Tahoma", Font.BOLD, 11));
                c.setForeground(c.isSelected() ? Color.BLACK : Color.LIGHT_GRAY);
            }
        }
        pColor.refreshControls(enabled, mode);
        // The profile, type and tracking sub-panels are refreshed only on the first panel; on
        // other panels they keep whatever state they last had.
        if (optionActive) {
            pProfile.refreshControls(enabled);
            pType.refreshControls(enabled);
            pTracking.refreshControls(enabled, false);
        }
        // The Advanced label icon and colour follow jPanel15, which the Advanced click toggles
        // together with jPanel1.
        jLabel132.setIcon(jPanel15.isVisible() ? panelClose : panelOpen);
        jLabel132.setForeground(jPanel15.isVisible() ? Color.BLACK : Color.darkGray);
        jLabelSwitchWidth.setIcon(jPanelWidth.isVisible() ? panelClose : panelOpen);
        jLabelSwitchAngularity.setIcon(jPanelAngularity.isVisible() ? panelClose : panelOpen);
        jLabelSwitchIntensity.setIcon(jPanelIntensity.isVisible() ? panelClose : panelOpen);
    }

    /**
     * Lets the owning BacteriaPanel recompute its own controls. Without a parent it does nothing.
     */
    public void refreshParentControls() {
        if (parent != null) {
            parent.refreshControls();
        }
    }

    /**
     * Joins each label text with its field text, one pair per row. The two arrays are parallel and
     * must keep equal length and order. With the units set to "µm" and default texts, the first
     * row reads "Area [µm²]:0-max". The labels carry the units, so the output follows setUnits.
     */
    public String getMorphologyParameters() {
        String text = "";
        JLabel[] label = new JLabel[]{jLabelArea, jLabelLength, jLabelWidth, jLabel95, jLabel94, jLabel96, jLabel98, jLabel133, jLabel131, jLabel161, jLabel128, jLabel125, jLabel122, jLabel123, jLabel126, jLabel124, jLabel141};
        JTextField[] textField = new JTextField[]{FilterArea1, FilterLength1, FilterWidth1, FilterCircularity1, FilterCurvature1, FilterSinuosity1, FilterAngularity1, FilterSolidity, FilterIntensity, FilterIntensity1, FilterWidth8, FilterWidth5, FilterWidth3, FilterWidth2, FilterWidth6, tFilterLocationX, tFilterLocationY};
        for (int i = 0; i < label.length; i++) {
            text += label[i].getText() + textField[i].getText() + "\n";
        }
        return text;
    }

    /**
     * Callback from the boundary colour selector. The choice goes through updateColor so every
     * holder of the colour agrees.
     */
    @Override
    public void selectColor(Color color) {
        updateColor(color);
    }

    /**
     * Gives the selector, pColor and pType the same colour. setParameters and the selector
     * callback both end up here.
     */
    public void updateColor(Color color) {
        boundaryColor.setColor(color);
        pColor.setMainColor(color);
        pType.setMainColor(color);
    }

    /**
     * Disposes each sub-panel frame that was opened and calls pTracking.close(). Frames never
     * opened are still null and are skipped.
     */
    public void close() {
        if (colorFrame != null) {
            colorFrame.dispose();
        }
        if (outputFrame != null) {
            outputFrame.dispose();
        }
        if (typeFrame != null) {
            typeFrame.dispose();
        }
        if (trackingFrame != null) {
            trackingFrame.dispose();
        }
        if (helpFrame != null) {
            helpFrame.dispose();
        }
        if (segmentationFrame != null) {
            segmentationFrame.dispose();
        }
        if (septumFrame != null) {
            septumFrame.dispose();
        }
        if (shapeFrame != null) {
            shapeFrame.dispose();
        }
        pTracking.close();
    }

    /**
     * Toggles an inline detail panel and refreshes so its icon follows. Clicks on an inactive
     * panel are ignored.
     */
    public void switchPanel(JPanel p) {
        if (isActive()) {
            p.setVisible(!p.isVisible());
            refreshControls();
        }
    }

    /**
     * Marks MJ as loading and shows the stop icon on the test button, saving the previous icon
     * first.
     */
    @Override
    public void threadStarted(Thread thread) {
        MJ.loadingState(true);
        tempIcon = (ImageIcon) bTestPartFilter1.getIcon();
        bTestPartFilter1.setIcon(stop);
    }

    /**
     * Restores the loading state and the test button icon. An interrupted thread gets an error
     * message and, when an image is set, its overlay is reset; otherwise the status reads "Done".
     */
    @Override
    public void threadCompleted(Thread thread) {
        MJ.loadingState(false);
        bTestPartFilter1.setIcon(tempIcon);
        if (!thread.isInterrupted()) {
            MJ.showStatus("Done");
        } else {
            MJ.showError("The Analysis was interrupted");
            if (img != null) {
                img.resetOverlay();
            }
        }
    }

    @Override
    public void threadInterrupted(Thread thread) {
    }

    /**
     * Puts every attribute filter back to "0-max" and clears the criteria, only while enabled.
     * Circularity also becomes "0-max", although its initial text was "0-1". The angularity range
     * and the cut-off fields keep their text.
     */
    public void resetAttributes() {
        if (enabled) {
            FilterArea1.setText("0-max");
            FilterLength1.setText("0-max");
            FilterWidth1.setText("0-max");
            FilterWidth2.setText("0-max");
            FilterWidth3.setText("0-max");
            FilterCircularity1.setText("0-max");
            FilterCurvature1.setText("0-max");
            FilterIntensity.setText("0-max");
            FilterIntensity1.setText("0-max");
            FilterSolidity.setText("0-max");
            FilterWidth5.setText("0-max");
            FilterWidth8.setText("0-max");
            FilterSinuosity1.setText("0-max");
            FilterAngularity1.setText("0-max");
            FilterWidth6.setText("");
            tFilterLocationX.setText("0-max");
            tFilterLocationY.setText("0-max");
        }
    }

    /**
     * Creates and lays out every widget. The option rows go into jPanel35 inside jScrollPane2, the
     * attribute fields into jPanel4 inside jScrollPane1, and the top-level GroupLayout arranges
     * the header, mode choosers, attribute column, button row and two scroll panes. Each listener
     * hands off to a small handler at the end of the class.
     */
    private void initComponents() {
        jScrollPane2 = new JScrollPane();
        jPanel35 = new JPanel();
        jPanelContact = new JPanel();
        jLabelContact = new JLabel();
        tThresholdContact1 = new JTextField();
        cbDistanceBoundary = new JCheckBox();
        jLabel156 = new JLabel();
        jPanel36 = new JPanel();
        cbSignalDetection1 = new JCheckBox();
        switchPanelIntensity = new JLabel();
        jPanelOrientation = new JPanel();
        jLabel146 = new JLabel();
        tOrientation1 = new JTextField();
        jLabel147 = new JLabel();
        tOrientation2 = new JTextField();
        jPanelSignal = new JPanel();
        jLabel142 = new JLabel();
        tThresholdSignal1 = new JTextField();
        jLabel143 = new JLabel();
        cbSignalRatio = new JCheckBox();
        jLabel144 = new JLabel();
        cbSignalCorrelation = new JCheckBox();
        jLabel158 = new JLabel();
        cbSignalPixel1 = new JCheckBox();
        jLabel145 = new JLabel();
        tResolutionSignal1 = new JTextField();
        jPanel3 = new JPanel();
        cbSeptumDetection1 = new JCheckBox();
        switchPanelSeptum = new JLabel();
        jPanel5 = new JPanel();
        cbOrientation = new JCheckBox();
        switchPanelOrientation = new JLabel();
        jPanel6 = new JPanel();
        cbContactDetection1 = new JCheckBox();
        switchPanelContact = new JLabel();
        jPanel9 = new JPanel();
        cbProfile = new JCheckBox();
        switchPanelProfile = new JLabel();
        jPanel11 = new JPanel();
        cbSegmentation1 = new JCheckBox();
        switchPanelSegmentation = new JLabel();
        jPanel37 = new JPanel();
        cbExcludePartOnEdge1 = new JCheckBox();
        jPanel13 = new JPanel();
        cbDistance = new JCheckBox();
        switchPanelDistance = new JLabel();
        jPanelDistance = new JPanel();
        jLabel155 = new JLabel();
        cbDistanceCentroid = new JCheckBox();
        jLabel157 = new JLabel();
        cbDistanceSubParticle = new JCheckBox();
        tThresholdDistance = new JTextField();
        jLabel159 = new JLabel();
        jPanel14 = new JPanel();
        cbWidthProfile = new JCheckBox();
        jPanel16 = new JPanel();
        cbShape = new JCheckBox();
        jPanel38 = new JPanel();
        cbOptions = new JCheckBox();
        jPanel8 = new JPanel();
        cbGroupDetection1 = new JCheckBox();
        switchPanelGroup = new JLabel();
        jPanelGroup = new JPanel();
        jLabelClump1 = new JLabel();
        tAreaGroup = new JTextField();
        jPanel19 = new JPanel();
        cbBranchingDetection = new JCheckBox();
        switchPanelSeptum1 = new JLabel();
        jPanel20 = new JPanel();
        cbType = new JCheckBox();
        // All fields are created before any layout refers to them. The preferred size of 620 by
        // 294 equals the sums of the top-level layout, which are worked through at its two groups.
        switchPanelType = new JLabel();jPanel7 = new JPanel();jHeader1 = new JLayeredPane();jScrollPane1 = new JScrollPane();jPanel4 = new JPanel();jPanel15 = new JPanel();jLabel126 = new JLabel();FilterWidth6 = new JTextField();tFilterLocationY = new JTextField();jLabel141 = new JLabel();jLabel124 = new JLabel();tFilterLocationX = new JTextField();FilterWidth5 = new JTextField();jLabel125 = new JLabel();jLabel128 = new JLabel();FilterWidth8 = new JTextField();jPanel17 = new JPanel();jLabelArea = new JLabel();FilterArea1 = new JTextField();FilterLength1 = new JTextField();jLabelLength = new JLabel();jLabelWidth = new JLabel();FilterWidth1 = new JTextField();FilterCircularity1 = new JTextField();jLabel95 = new JLabel();jLabel94 = new JLabel();FilterCurvature1 = new JTextField();FilterSinuosity1 = new JTextField();jLabel96 = new JLabel();jLabel98 = new JLabel();FilterAngularity1 = new JTextField();FilterSolidity = new JTextField();jLabel133 = new JLabel();jLabel131 = new JLabel();FilterIntensity = new JTextField();jPanelWidth = new JPanel();jLabel122 = new JLabel();FilterWidth3 = new JTextField();FilterWidth2 = new JTextField();jLabel123 = new JLabel();jLabel153 = new JLabel();jLabel154 = new JLabel();jPanelAngularity = new JPanel();FilterRangeAngularity = new JTextField();jLabel162 = new JLabel();jLabel163 = new JLabel();jPanelIntensity = new JPanel();jLabel160 = new JLabel();jLabel161 = new JLabel();FilterIntensity1 = new JTextField();jLabelSwitchWidth = new JLabel();jLabelSwitchAngularity = new JLabel();jLabelSwitchIntensity = new JLabel();jPanel18 = new JPanel();jLabel132 = new JLabel();jLabelReset = new JLabel();jPanel1 = new JPanel();jLabel129 = new JLabel();jLabel130 = new JLabel();FilterCutoff1 = new JTextField();FilterSegmenationCutOff = new JTextField();jScrollPane3 = new JScrollPane();jPanel2 = new JPanel();jPanel12 = new JPanel();bSubParticleTestFilter5 = new JButton();bSubParticleTestFilter2 = new JButton();bTestPartFilter1 = new JButton();clipboard = new JButton();cbColorSubPart1 = new JButton();FilterMode1 = new JComboBox<>();FilterFitMode1 = new JComboBox<>();bContour = new JToggleButton();setOpaque(false);setPreferredSize(new Dimension(620, 294));jScrollPane2.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        // Horizontal scrolling is off, so option rows must fit the 190 pixel column.
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);jPanelContact.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabelContact.setFont(new Font("Tahoma", 0, 10));
        jLabelContact.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelContact.setText("Tolerance [p]:");tThresholdContact1.setFont(new Font("Tahoma", 0, 10));
        tThresholdContact1.setHorizontalAlignment(SwingConstants.RIGHT);
        tThresholdContact1.setText("0");
        tThresholdContact1.setToolTipText("Particles with a shortest distance between their respective boundaries lower than the specified are considered as being in contact.  The tolerance is expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");
        // Enter in a text field fires its action listener. Field values are read from the text
        // whenever getParameters runs.
        tThresholdContact1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tThresholdContact1ActionPerformed(evt);
            }
        });cbDistanceBoundary.setText(" ");
        cbDistanceBoundary.setToolTipText("If checked, the values of the shortest distance between particles in contact are recorded in the Results table ");
        cbDistanceBoundary.setMargin(new Insets(0, 0, 0, 0));jLabel156.setFont(new Font("Tahoma", 0, 10));
        jLabel156.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel156.setText("Distances:");GroupLayout jPanelContactLayout = new GroupLayout(jPanelContact);
        jPanelContact.setLayout(jPanelContactLayout);
        // Contact detail rows: a 5 px inset, a 70 px label, a related gap, then a 70 px field or
        // checkbox.
        jPanelContactLayout.setHorizontalGroup(
            jPanelContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContactLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanelContactLayout.createSequentialGroup()
                        .addComponent(jLabel156, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbDistanceBoundary, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanelContactLayout.createSequentialGroup()
                        .addComponent(jLabelContact, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tThresholdContact1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanelContactLayout.setVerticalGroup(
            jPanelContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelContactLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tThresholdContact1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelContact, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelContactLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel156, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbDistanceBoundary, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );cbSignalDetection1.setFont(new Font("Tahoma", 1, 11));
        cbSignalDetection1.setText("Intensity");
        cbSignalDetection1.setToolTipText("If checked, Signal Intensity measurements are recorded in the Results table");
        cbSignalDetection1.setMargin(new Insets(0, 0, 0, 0));
        // Option checkboxes refresh the enable states when clicked. The Intensity and Septum
        // handlers also refresh the parent.
        cbSignalDetection1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbSignalDetection1ActionPerformed(evt);
            }
        });switchPanelIntensity.setText(" ");
        // Clicking the label beside Intensity toggles jPanelSignal through switchPanel.
        switchPanelIntensity.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelIntensityMouseClicked(evt);
            }
        });GroupLayout jPanel36Layout = new GroupLayout(jPanel36);
        jPanel36.setLayout(jPanel36Layout);
        jPanel36Layout.setHorizontalGroup(
            jPanel36Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel36Layout.createSequentialGroup()
                .addComponent(cbSignalDetection1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelIntensity, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel36Layout.setVerticalGroup(
            jPanel36Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel36Layout.createSequentialGroup()
                .addGroup(jPanel36Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbSignalDetection1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(switchPanelIntensity, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1))
        );jPanelOrientation.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabel146.setFont(new Font("Tahoma", 0, 10));
        jLabel146.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel146.setText("Poles:");tOrientation1.setFont(new Font("Tahoma", 0, 10));
        tOrientation1.setHorizontalAlignment(SwingConstants.RIGHT);
        tOrientation1.setToolTipText("The longitudinal half of the particle minimizing the specified property is considered as the first half");jLabel147.setFont(new Font("Tahoma", 0, 10));
        jLabel147.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel147.setText("Sides:");tOrientation2.setFont(new Font("Tahoma", 0, 10));
        tOrientation2.setHorizontalAlignment(SwingConstants.RIGHT);
        tOrientation2.setToolTipText("The lateral half of the particle minimizing the specified property is considered as the first side");GroupLayout jPanelOrientationLayout = new GroupLayout(jPanelOrientation);
        jPanelOrientation.setLayout(jPanelOrientationLayout);
        // Each orientation row pairs a 70 px label with a 70 px field, the same sizing used in the
        // contact and signal panels.
        jPanelOrientationLayout.setHorizontalGroup(
            jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOrientationLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelOrientationLayout.createSequentialGroup()
                        .addComponent(jLabel147, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tOrientation2, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelOrientationLayout.createSequentialGroup()
                        .addComponent(jLabel146, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tOrientation1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        jPanelOrientationLayout.setVerticalGroup(
            jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOrientationLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tOrientation1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel146, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tOrientation2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel147, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );jPanelSignal.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabel142.setFont(new Font("Tahoma", 0, 10));
        jLabel142.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel142.setText("Signal [zscore]:");tThresholdSignal1.setFont(new Font("Tahoma", 0, 10));
        tThresholdSignal1.setHorizontalAlignment(SwingConstants.RIGHT);
        tThresholdSignal1.setText("0");
        tThresholdSignal1.setToolTipText("Defines if the average gray value measured within the particle boundary is significantly different (or not) from the background signal. Becomes true when the unsigned sigma distance (z=|(\u00b5_particle-\u00b5_background)/?_background |  ) is higher than the value specified is this field. The background signal is measured with the reciprocal binary mask used to detect the particles");jLabel143.setFont(new Font("Tahoma", 0, 10));
        jLabel143.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel143.setText("Ratio:");cbSignalRatio.setText(" ");
        cbSignalRatio.setMargin(new Insets(0, 0, 0, 0));jLabel144.setFont(new Font("Tahoma", 0, 10));
        jLabel144.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel144.setText("Correlation:");cbSignalCorrelation.setText(" ");
        cbSignalCorrelation.setToolTipText("If checked, the Pearson product-moment correlation coefficient is measured between the respective channels for the gray values within the particle boundary. The Pearson coefficient varies between +1 and ?1 inclusive, where 1 is total positive correlation, 0 is no correlation, and ?1 is total negative correlation");
        cbSignalCorrelation.setMargin(new Insets(0, 0, 0, 0));jLabel158.setFont(new Font("Tahoma", 0, 10));
        jLabel158.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel158.setText("Raw Pixel:");cbSignalPixel1.setText(" ");
        cbSignalPixel1.setToolTipText("If checked, pixel values measured within the particle boundary are recorded in the Results table ");
        cbSignalPixel1.setMargin(new Insets(0, 0, 0, 0));jLabel145.setFont(new Font("Tahoma", 0, 10));
        jLabel145.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel145.setText("Resolution [p]:");tResolutionSignal1.setFont(new Font("Tahoma", 0, 10));
        tResolutionSignal1.setHorizontalAlignment(SwingConstants.RIGHT);
        tResolutionSignal1.setText("1");
        tResolutionSignal1.setToolTipText("The resolution in pixels (1/scale factor) used to resample the selected image before measuring the gray values of all the pixels inside the particle contour (see Figure 8). Note that a value of 1 will keep the actual resolution of the selected image");GroupLayout jPanelSignalLayout = new GroupLayout(jPanelSignal);
        jPanelSignal.setLayout(jPanelSignalLayout);
        // Five rows share the 70 px label width, so the fields line up; the Ratio row is among
        // them and stays hidden.
        jPanelSignalLayout.setHorizontalGroup(
            jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSignalLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelSignalLayout.createSequentialGroup()
                        .addComponent(jLabel143, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbSignalRatio, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelSignalLayout.createSequentialGroup()
                        .addComponent(jLabel142, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tThresholdSignal1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelSignalLayout.createSequentialGroup()
                        .addComponent(jLabel145, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tResolutionSignal1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelSignalLayout.createSequentialGroup()
                        .addComponent(jLabel158, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbSignalPixel1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelSignalLayout.createSequentialGroup()
                        .addComponent(jLabel144, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbSignalCorrelation, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the rows stack with 2 px gaps in the order resolution, threshold,
        // correlation, raw pixel, ratio.
        jPanelSignalLayout.setVerticalGroup(
            jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSignalLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel145, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tResolutionSignal1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tThresholdSignal1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel142, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel144, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbSignalCorrelation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel158, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbSignalPixel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelSignalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbSignalRatio, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel143, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        );cbSeptumDetection1.setFont(new Font("Tahoma", 1, 11));
        cbSeptumDetection1.setText("Septum");
        cbSeptumDetection1.setToolTipText("If checked, septa are detected along the medial axis of the particle. Uses the heading SEPTUM in the Results table");
        cbSeptumDetection1.setMargin(new Insets(0, 0, 0, 0));
        cbSeptumDetection1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbSeptumDetection1ActionPerformed(evt);
            }
        });switchPanelSeptum.setText(" ");
        switchPanelSeptum.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelSeptumMouseClicked(evt);
            }
        });GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Header rows place the checkbox first and let the switch label take the remaining width,
        // so the expand icon sits right of the name.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(cbSeptumDetection1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelSeptum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbSeptumDetection1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSeptum, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );cbOrientation.setFont(new Font("Tahoma", 1, 11));
        cbOrientation.setText("Orientation");
        cbOrientation.setToolTipText("If checked, the direction of the medial axis (from pole1 to pole2) and/or the direction of the transverse axis (from side1 to side2) are determined using the specified properties");
        cbOrientation.setMargin(new Insets(0, 0, 0, 0));
        cbOrientation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbOrientationActionPerformed(evt);
            }
        });switchPanelOrientation.setText(" ");
        switchPanelOrientation.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelOrientationMouseClicked(evt);
            }
        });GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(cbOrientation)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelOrientation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbOrientation, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelOrientation, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );cbContactDetection1.setFont(new Font("Tahoma", 1, 11));
        cbContactDetection1.setText("Contact");
        cbContactDetection1.setToolTipText("If checked, the number of surrounding particles in contact with each particle is measured. Uses the heading CONTACT in the Results table");
        cbContactDetection1.setMargin(new Insets(0, 0, 0, 0));
        cbContactDetection1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbContactDetection1ActionPerformed(evt);
            }
        });switchPanelContact.setText(" ");
        switchPanelContact.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelContactMouseClicked(evt);
            }
        });GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(cbContactDetection1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelContact, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbContactDetection1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelContact, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );cbProfile.setFont(new Font("Tahoma", 1, 11));
        cbProfile.setText("Profile");
        cbProfile.setToolTipText("If checked, pixel values measured along the specified axis and/or straighten images of the particle along the specified axis are recorded in the Results table");
        cbProfile.setMargin(new Insets(0, 0, 0, 0));
        cbProfile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbProfileActionPerformed(evt);
            }
        });switchPanelProfile.setText(" ");
        switchPanelProfile.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelProfileMouseClicked(evt);
            }
        });GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(cbProfile)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelProfile, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbProfile, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelProfile, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );cbSegmentation1.setFont(new Font("Tahoma", 1, 11));
        // This grey foreground is replaced by refreshControls, which sets black or light grey by
        // selection.
        cbSegmentation1.setForeground(new Color(204, 204, 204));
        cbSegmentation1.setText("Segmentation");
        cbSegmentation1.setToolTipText("If checked, the particles rejected during the evaluation process are subjected to a segmentation process");
        cbSegmentation1.setMargin(new Insets(0, 0, 0, 0));
        cbSegmentation1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbSegmentation1ActionPerformed(evt);
            }
        });switchPanelSegmentation.setText(" ");
        switchPanelSegmentation.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelSegmentationMouseClicked(evt);
            }
        });GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(cbSegmentation1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelSegmentation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbSegmentation1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSegmentation, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );cbExcludePartOnEdge1.setFont(new Font("Tahoma", 0, 10));
        cbExcludePartOnEdge1.setText("Exclude on Edges");
        cbExcludePartOnEdge1.setToolTipText("If checked, particles touching the edge of the image (or selection) will be ignored");
        cbExcludePartOnEdge1.setMargin(new Insets(0, 0, 0, 0));
        cbExcludePartOnEdge1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbExcludePartOnEdge1ActionPerformed(evt);
            }
        });GroupLayout jPanel37Layout = new GroupLayout(jPanel37);
        jPanel37.setLayout(jPanel37Layout);
        // Edge exclusion has no switch label and no detail panel, matching the null slot at index
        // 0 of optionsPanel.
        jPanel37Layout.setHorizontalGroup(
            jPanel37Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel37Layout.createSequentialGroup()
                .addComponent(cbExcludePartOnEdge1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel37Layout.setVerticalGroup(
            jPanel37Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbExcludePartOnEdge1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );cbDistance.setFont(new Font("Tahoma", 1, 11));
        cbDistance.setText("Distance");
        cbDistance.setToolTipText("If checked, the distances between particles and/or associated Maxima are measured");
        cbDistance.setMargin(new Insets(0, 0, 0, 0));
        cbDistance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbDistanceActionPerformed(evt);
            }
        });switchPanelDistance.setText(" ");
        switchPanelDistance.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelDistanceMouseClicked(evt);
            }
        });GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(cbDistance)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelDistance, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbDistance, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelDistance, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );jPanelDistance.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabel155.setFont(new Font("Tahoma", 0, 10));
        jLabel155.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel155.setText("Centroid:");cbDistanceCentroid.setText(" ");
        cbDistanceCentroid.setToolTipText("If checked, the distances between each particle\u2019s centroid are measured and recorded in the Results table");
        cbDistanceCentroid.setMargin(new Insets(0, 0, 0, 0));
        cbDistanceCentroid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbDistanceCentroidActionPerformed(evt);
            }
        });jLabel157.setFont(new Font("Tahoma", 0, 10));
        jLabel157.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel157.setText("Maxima:");cbDistanceSubParticle.setText(" ");
        cbDistanceSubParticle.setToolTipText("If checked, the relative distances between each particle\u2019s sub-particles are measured and recorded in the Results table ");
        cbDistanceSubParticle.setMargin(new Insets(0, 0, 0, 0));tThresholdDistance.setFont(new Font("Tahoma", 0, 10));
        tThresholdDistance.setHorizontalAlignment(SwingConstants.RIGHT);
        tThresholdDistance.setText("0");
        tThresholdDistance.setToolTipText("Selects the maximum distance between particles to be included in the analysis. The tolerance is expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");jLabel159.setFont(new Font("Tahoma", 0, 10));
        jLabel159.setHorizontalAlignment(SwingConstants.RIGHT);
        // setUnits fills the empty brackets of this label with the unit.
        jLabel159.setText("Tol. []:");GroupLayout jPanelDistanceLayout = new GroupLayout(jPanelDistance);
        jPanelDistance.setLayout(jPanelDistanceLayout);
        // Distance detail controls are 65 px wide, narrower than the 70 px used in the other
        // detail panels.
        jPanelDistanceLayout.setHorizontalGroup(
            jPanelDistanceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDistanceLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelDistanceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelDistanceLayout.createSequentialGroup()
                        .addComponent(jLabel157, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbDistanceSubParticle, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelDistanceLayout.createSequentialGroup()
                        .addComponent(jLabel155, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbDistanceCentroid, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelDistanceLayout.createSequentialGroup()
                        .addComponent(jLabel159, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(tThresholdDistance, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelDistanceLayout.setVerticalGroup(
            jPanelDistanceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDistanceLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelDistanceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbDistanceCentroid, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel155, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelDistanceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tThresholdDistance, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel159, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelDistanceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbDistanceSubParticle, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel157, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2))
        );cbWidthProfile.setFont(new Font("Tahoma", 1, 11));
        cbWidthProfile.setText("Width Profile");
        cbWidthProfile.setToolTipText("If checked, the width profiles measured along the medial axis of each particles are recorded in the Results table");
        cbWidthProfile.setMargin(new Insets(0, 0, 0, 0));
        cbWidthProfile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbWidthProfileActionPerformed(evt);
            }
        });GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel14Layout.createSequentialGroup()
                .addComponent(cbWidthProfile, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbWidthProfile, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );cbShape.setFont(new Font("Tahoma", 1, 11));
        // Like Segmentation, the initial grey is replaced on the first refreshControls.
        cbShape.setForeground(new Color(204, 204, 204));
        cbShape.setText("Shape descriptors");
        cbShape.setToolTipText("If checked, Shape measurements including the angularity, area, aspect ratio, circularity, curvature, length, roundness, sinuosity, solidity and width are recorded in the Results table");
        cbShape.setMargin(new Insets(0, 0, 0, 0));
        cbShape.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbShapeActionPerformed(evt);
            }
        });GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addComponent(cbShape)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbShape, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );cbOptions.setFont(new Font("Tahoma", 1, 12));
        cbOptions.setText("Options");
        cbOptions.setToolTipText("If checked, sets the options to be applied on the detected particles");
        cbOptions.setMargin(new Insets(0, 0, 0, 0));
        // The Options checkbox gates all other option checkboxes through optionsEnabled.
        cbOptions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbOptionsActionPerformed(evt);
            }
        });GroupLayout jPanel38Layout = new GroupLayout(jPanel38);
        jPanel38.setLayout(jPanel38Layout);
        jPanel38Layout.setHorizontalGroup(
            jPanel38Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbOptions, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel38Layout.setVerticalGroup(
            jPanel38Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbOptions, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
        );cbGroupDetection1.setFont(new Font("Tahoma", 1, 11));
        cbGroupDetection1.setText("Clump");
        cbGroupDetection1.setToolTipText("If checked, estimates the number of particles inside rejected particles. The number of particle is estimated by dividing the clump area by the specified area");
        cbGroupDetection1.setMargin(new Insets(0, 0, 0, 0));
        cbGroupDetection1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbGroupDetection1ActionPerformed(evt);
            }
        });switchPanelGroup.setText(" ");
        switchPanelGroup.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelGroupMouseClicked(evt);
            }
        });GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(cbGroupDetection1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelGroup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbGroupDetection1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelGroup, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );jPanelGroup.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jLabelClump1.setFont(new Font("Tahoma", 0, 10));
        jLabelClump1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelClump1.setText("Area [p]:");tAreaGroup.setFont(new Font("Tahoma", 0, 10));
        tAreaGroup.setHorizontalAlignment(SwingConstants.RIGHT);
        tAreaGroup.setText("0");
        tAreaGroup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tAreaGroupActionPerformed(evt);
            }
        });GroupLayout jPanelGroupLayout = new GroupLayout(jPanelGroup);
        jPanelGroup.setLayout(jPanelGroupLayout);
        jPanelGroupLayout.setHorizontalGroup(
            jPanelGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelGroupLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabelClump1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(tAreaGroup, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanelGroupLayout.setVerticalGroup(
            jPanelGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelGroupLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tAreaGroup, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelClump1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );cbBranchingDetection.setFont(new Font("Tahoma", 1, 11));
        cbBranchingDetection.setText("Branching");
        cbBranchingDetection.setToolTipText("If checked, allows more than one medial axis to be detected inside a particle");
        cbBranchingDetection.setMargin(new Insets(0, 0, 0, 0));
        cbBranchingDetection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbBranchingDetectionActionPerformed(evt);
            }
        });switchPanelSeptum1.setText(" ");
        switchPanelSeptum1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelSeptum1MouseClicked(evt);
            }
        });GroupLayout jPanel19Layout = new GroupLayout(jPanel19);
        jPanel19.setLayout(jPanel19Layout);
        jPanel19Layout.setHorizontalGroup(
            jPanel19Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel19Layout.createSequentialGroup()
                .addComponent(cbBranchingDetection)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelSeptum1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel19Layout.setVerticalGroup(
            jPanel19Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel19Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbBranchingDetection, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSeptum1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );cbType.setFont(new Font("Tahoma", 1, 11));
        cbType.setText("Type");
        cbType.setToolTipText("If checked, the type of every particle is determined using their respective properties and recorded in the Results table using the heading TYPE ");
        cbType.setMargin(new Insets(0, 0, 0, 0));
        cbType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbTypeActionPerformed(evt);
            }
        });switchPanelType.setText(" ");
        switchPanelType.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                switchPanelTypeMouseClicked(evt);
            }
        });GroupLayout jPanel20Layout = new GroupLayout(jPanel20);
        jPanel20.setLayout(jPanel20Layout);
        jPanel20Layout.setHorizontalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addComponent(cbType)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(switchPanelType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel20Layout.setVerticalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbType, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelType, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );GroupLayout jPanel35Layout = new GroupLayout(jPanel35);
        jPanel35.setLayout(jPanel35Layout);
        // All rows stretch to the column width, with 5 px before them and 30 px after.
        jPanel35Layout.setHorizontalGroup(
            jPanel35Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel35Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel35Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanelGroup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelDistance, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel13, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel36, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelSignal, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelOrientation, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelContact, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel11, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel37, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel14, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel38, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel19, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel20, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(30, 30, 30))
        );
        // Rows stack with no gaps, each detail panel directly under its header row. GroupLayout
        // leaves out invisible components by default, so a collapsed panel takes no height and the
        // rows below move up.
        jPanel35Layout.setVerticalGroup(
            jPanel35Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel35Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel38, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel37, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel36, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelSignal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelOrientation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelContact, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelDistance, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanelGroup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );jScrollPane2.setViewportView(jPanel35);

        // Only gaps are declared (preferred 610 by 20), so the header reserves space without
        // managing pSwitch.
        GroupLayout jHeader1Layout = new GroupLayout(jHeader1);
        jHeader1.setLayout(jHeader1Layout);
        jHeader1Layout.setHorizontalGroup(
            jHeader1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 610, Short.MAX_VALUE)
        );
        jHeader1Layout.setVerticalGroup(
            jHeader1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jHeader1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jHeader1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The attribute column always shows its vertical bar, whatever the content height.
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);jPanel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(204, 204, 204)));
        jPanel15.setOpaque(false);jLabel126.setFont(new Font("Tahoma", 0, 10));
        jLabel126.setText("Criteria:");FilterWidth6.setFont(new Font("Tahoma", 0, 10));
        FilterWidth6.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterWidth6.setToolTipText("Particles that do not fit the specified criteria are rejected. Leave empty to turn this attribute off");tFilterLocationY.setFont(new Font("Tahoma", 0, 10));
        tFilterLocationY.setHorizontalAlignment(SwingConstants.RIGHT);
        tFilterLocationY.setText("0-max");
        tFilterLocationY.setToolTipText("Particles with Y coordinate outside the range specified in this field are rejected. Values are expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");jLabel141.setFont(new Font("Tahoma", 0, 10));
        jLabel141.setText("Y:");jLabel124.setFont(new Font("Tahoma", 0, 10));
        jLabel124.setText("X:");tFilterLocationX.setFont(new Font("Tahoma", 0, 10));
        tFilterLocationX.setHorizontalAlignment(SwingConstants.RIGHT);
        tFilterLocationX.setText("0-max");
        tFilterLocationX.setToolTipText("Particles with X coordinate outside the range specified in this field are rejected. Values are expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");
        tFilterLocationX.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tFilterLocationXActionPerformed(evt);
            }
        });FilterWidth5.setFont(new Font("Tahoma", 0, 10));
        FilterWidth5.setHorizontalAlignment(SwingConstants.RIGHT);
        // The pole and septum count fields start at "2-2"; setParameters replaces that text with
        // the stored ranges or "0-max".
        FilterWidth5.setText("2-2");
        FilterWidth5.setToolTipText("Particles with a number of poles outside the range specified in this field are rejected. Values may range between 0 and \u2018max\u2019");jLabel125.setFont(new Font("Tahoma", 0, 10));
        jLabel125.setText("Poles [0-max]:");jLabel128.setFont(new Font("Tahoma", 0, 10));
        jLabel128.setText("Septum [0-max]:");FilterWidth8.setFont(new Font("Tahoma", 0, 10));
        FilterWidth8.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterWidth8.setText("2-2");
        FilterWidth8.setToolTipText("Particles with a number of septa outside the range specified in this field are rejected. Values may range between 0 and \u2018max\u2019. This attribute is enabled when septum detection is selected");GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        // Advanced rows use a 100 px label, a 4 px gap and an 86 px field, the same 190 px as the
        // main attribute rows.
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addComponent(jLabel141, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(tFilterLocationY, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addComponent(jLabel124, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(tFilterLocationX, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addComponent(jLabel126, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterWidth6, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addComponent(jLabel125, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterWidth5, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addComponent(jLabel128, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterWidth8, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the order is septum, poles, X, Y, criteria. It differs from the horizontal
        // declaration order, and the vertical group alone decides the row order.
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterWidth8, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel128, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterWidth5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel125, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tFilterLocationX, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel124, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel141, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tFilterLocationY, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterWidth6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel126, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );jPanel17.setOpaque(false);jLabelArea.setFont(new Font("Tahoma", 0, 10));
        jLabelArea.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelArea.setText("Area [\u00b5\u00b2] :");FilterArea1.setFont(new Font("Tahoma", 0, 10));
        FilterArea1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Area, length and width start at "0-max", circularity at "0-1", and the intensity and
        // z-score fields at "100".
        FilterArea1.setText("0-max");
        FilterArea1.setToolTipText("Particles with an Area outside the range specified in this field are rejected. Values are expressed in square pixels or in calibrated square units. Values may range between 0 and \u2018max\u2019");
        FilterArea1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterArea1ActionPerformed(evt);
            }
        });FilterLength1.setFont(new Font("Tahoma", 0, 10));
        FilterLength1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterLength1.setText("0-max");
        FilterLength1.setToolTipText("Particles with a Length outside the range specified in this field are rejected. Values are expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");
        FilterLength1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterLength1ActionPerformed(evt);
            }
        });jLabelLength.setFont(new Font("Tahoma", 0, 10));
        jLabelLength.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelLength.setText("Length [\u00b5] :");jLabelWidth.setFont(new Font("Tahoma", 0, 10));
        jLabelWidth.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelWidth.setText("Width [\u00b5] :");FilterWidth1.setFont(new Font("Tahoma", 0, 10));
        FilterWidth1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterWidth1.setText("0-max");
        FilterWidth1.setToolTipText("Particles with an average Width outside the range specified in this field are rejected. Values are expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");FilterCircularity1.setFont(new Font("Tahoma", 0, 10));
        FilterCircularity1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterCircularity1.setText("0-1");
        FilterCircularity1.setToolTipText("Particles with a Circularity value (4? \u00d7 area / perimeter2) outside the range specified in this field are rejected. Values may range between 0 (infinitely elongated polygon) to 1 (perfect circle)\n");
        FilterCircularity1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterCircularity1ActionPerformed(evt);
            }
        });jLabel95.setFont(new Font("Tahoma", 0, 10));
        jLabel95.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel95.setText("Circularity [0-1]:");jLabel94.setFont(new Font("Tahoma", 0, 10));
        jLabel94.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel94.setText("Curvature [0-max]:");FilterCurvature1.setFont(new Font("Tahoma", 0, 10));
        FilterCurvature1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterCurvature1.setText("0-max");
        FilterCurvature1.setToolTipText("Particles with a Curvature outside the range specified in this field are rejected. The curvature is defined as the reciprocal of the radius of curvature measured between the end points and the center of the medial axis). Values are expressed in inverse pixels or in inverse calibrated units. Values may range between 0 and \u2018max\u2019");FilterSinuosity1.setFont(new Font("Tahoma", 0, 10));
        FilterSinuosity1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterSinuosity1.setText("0-max");
        FilterSinuosity1.setToolTipText("Particles with a Sinuosity outside the range specified in this field are rejected. The sinuosity is defined as the ratio of the curvilinear length (along the medial axis) and the distance (straight line) between the end points of the medial axis. Values are expressed in pixels or in calibrated units. Values may range between 0 and 1");jLabel96.setFont(new Font("Tahoma", 0, 10));
        jLabel96.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel96.setText("Sinuosity [0-max]:");jLabel98.setFont(new Font("Tahoma", 0, 10));
        jLabel98.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel98.setText("Angularity [0-max]:");FilterAngularity1.setFont(new Font("Tahoma", 0, 10));
        FilterAngularity1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterAngularity1.setText("0-max");
        FilterAngularity1.setToolTipText("Particles with an average Angularity outside the range specified in this field are rejected. The Angularity is defined as the curvature (defined as the reciprocal of the radius of curvature) values measured along the medial axis. Values are expressed in inverse pixels or in inverse calibrated units. Values may range between 0 and \u2018max\u2019");FilterSolidity.setFont(new Font("Tahoma", 0, 10));
        FilterSolidity.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterSolidity.setText("0-max");
        FilterSolidity.setToolTipText("Particles with a Solidity value (Area / convex area) outside the range specified in this field are rejected. Values may range between 0 and 1");
        FilterSolidity.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterSolidityActionPerformed(evt);
            }
        });jLabel133.setFont(new Font("Tahoma", 0, 10));
        jLabel133.setText("Solidity [0-max]:");jLabel131.setFont(new Font("Tahoma", 0, 10));
        jLabel131.setText("Intensity [0-max]:");FilterIntensity.setFont(new Font("Tahoma", 0, 10));
        FilterIntensity.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterIntensity.setText("100");
        FilterIntensity.setToolTipText("Particles with an Intensity value outside the range specified in this field are rejected. The Intensity is defined as the average gray value measured on the channel used to detect the particle. Values may range between 0 and \u2018max\u2019");jPanelWidth.setOpaque(false);jLabel122.setFont(new Font("Tahoma", 0, 10));
        jLabel122.setForeground(new Color(102, 102, 102));
        jLabel122.setText("Range:");FilterWidth3.setFont(new Font("Tahoma", 0, 10));
        FilterWidth3.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterWidth3.setText("0-max");
        FilterWidth3.setToolTipText("Particles with a minimum Width or a maximum Width outside the range specified in this field are rejected. Values are expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");FilterWidth2.setFont(new Font("Tahoma", 0, 10));
        FilterWidth2.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterWidth2.setText("0-max");
        FilterWidth2.setToolTipText("Particles with a Width variation outside the range specified in this field are rejected. The Width variation is defined as the ratio of the standard deviation and the mean value of the width measured along the medial axis.  Values may range between 0 and \u2018max\u2019");jLabel123.setFont(new Font("Tahoma", 0, 10));
        jLabel123.setForeground(new Color(102, 102, 102));
        jLabel123.setText("Variation:");jLabel153.setFont(new Font("Tahoma", 0, 10));jLabel154.setFont(new Font("Tahoma", 0, 10));GroupLayout jPanelWidthLayout = new GroupLayout(jPanelWidth);
        jPanelWidth.setLayout(jPanelWidthLayout);
        // Sub-rows are indented 20 px and start with a 10 px icon, then a 75 px label, a 4 px gap
        // and the 86 px field: 20 + 10 + 75 + 4 + 86 = 195 px.
        jPanelWidthLayout.setHorizontalGroup(
            jPanelWidthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelWidthLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanelWidthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel153, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel154, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(jPanelWidthLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanelWidthLayout.createSequentialGroup()
                        .addComponent(jLabel122, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterWidth3, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelWidthLayout.createSequentialGroup()
                        .addComponent(jLabel123, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterWidth2, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelWidthLayout.setVerticalGroup(
            jPanelWidthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelWidthLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanelWidthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel153, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel122, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(FilterWidth3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelWidthLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterWidth2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel123, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel154, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );jPanelAngularity.setOpaque(false);FilterRangeAngularity.setFont(new Font("Tahoma", 0, 10));
        FilterRangeAngularity.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterRangeAngularity.setText("0-max");
        FilterRangeAngularity.setToolTipText("Particles with a minimum Angularity or a maximum Angularity outside the range specified in this field are rejected. Values are expressed in pixels or in calibrated units. Values may range between 0 and \u2018max\u2019");
        FilterRangeAngularity.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterRangeAngularityActionPerformed(evt);
            }
        });jLabel162.setFont(new Font("Tahoma", 0, 10));jLabel163.setFont(new Font("Tahoma", 0, 10));
        jLabel163.setForeground(new Color(102, 102, 102));
        jLabel163.setText("Range:");GroupLayout jPanelAngularityLayout = new GroupLayout(jPanelAngularity);
        jPanelAngularity.setLayout(jPanelAngularityLayout);
        // Same indentation and sizing as the width sub-panel, with a single range row.
        jPanelAngularityLayout.setHorizontalGroup(
            jPanelAngularityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelAngularityLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jLabel162, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jLabel163, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(FilterRangeAngularity, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelAngularityLayout.setVerticalGroup(
            jPanelAngularityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelAngularityLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanelAngularityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel162, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel163, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(FilterRangeAngularity, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );jPanelIntensity.setOpaque(false);jLabel160.setFont(new Font("Tahoma", 0, 10));jLabel161.setFont(new Font("Tahoma", 0, 10));
        jLabel161.setForeground(new Color(102, 102, 102));
        jLabel161.setText("Z-score:");FilterIntensity1.setFont(new Font("Tahoma", 0, 10));
        FilterIntensity1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterIntensity1.setText("100");
        FilterIntensity1.setToolTipText("Particles with an unsigned sigma distance value of Intensity outside the range specified in this field are rejected (z=|(\u00b5_particle-\u00b5_background)/?_background |  ). The Intensity is defined as the average gray value measured on the channel used to detect the particle. Values may range between 0 and \u2018max\u2019");GroupLayout jPanelIntensityLayout = new GroupLayout(jPanelIntensity);
        jPanelIntensity.setLayout(jPanelIntensityLayout);
        jPanelIntensityLayout.setHorizontalGroup(
            jPanelIntensityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelIntensityLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jLabel160, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jLabel161, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(FilterIntensity1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelIntensityLayout.setVerticalGroup(
            jPanelIntensityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelIntensityLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanelIntensityLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterIntensity1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel161, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel160, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );jLabelSwitchWidth.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabelSwitchWidthMouseClicked(evt);
            }
        });jLabelSwitchAngularity.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabelSwitchAngularityMouseClicked(evt);
            }
        });jLabelSwitchIntensity.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabelSwitchIntensityMouseClicked(evt);
            }
        });GroupLayout jPanel17Layout = new GroupLayout(jPanel17);
        jPanel17.setLayout(jPanel17Layout);
        // Rows with a switch label split the 100 px label into 90 px of text and a 10 px icon, so
        // every field still starts 104 px into its row. The three sub-panels span the full width.
        jPanel17Layout.setHorizontalGroup(
            jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel17Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabel96, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterSinuosity1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabel94, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterCurvature1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabel95, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterCircularity1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabelWidth, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jLabelSwitchWidth, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterWidth1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabelLength, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterLength1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabelArea, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterArea1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabel98, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jLabelSwitchAngularity, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterAngularity1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabel131, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jLabelSwitchIntensity, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterIntensity, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel17Layout.createSequentialGroup()
                        .addComponent(jLabel133, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterSolidity, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanelWidth, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelAngularity, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelIntensity, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Each sub-panel follows its parent row with no gap, and takes no height while hidden.
        jPanel17Layout.setVerticalGroup(
            jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel17Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterArea1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelArea, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterLength1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelLength, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelWidth, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSwitchWidth, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(FilterWidth1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jPanelWidth, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterCircularity1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel95, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterCurvature1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel94, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterSinuosity1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel96, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterAngularity1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSwitchAngularity, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel98, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jPanelAngularity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterSolidity, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel133, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterIntensity, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSwitchIntensity, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel131, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jPanelIntensity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );jPanel18.setOpaque(false);jLabel132.setFont(new Font("Tahoma", 0, 10));
        jLabel132.setForeground(new Color(153, 153, 153));
        jLabel132.setText("Advanced ");
        jLabel132.setToolTipText("Displays Advanced Options");
        jLabel132.setHorizontalTextPosition(SwingConstants.LEFT);
        // The Advanced label works as a toggle through this mouse listener. Its text sits left of
        // its icon.
        jLabel132.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel132MouseClicked(evt);
            }
        });jLabelReset.setToolTipText("Resets attributes to default values");
        // A click on the reset icon resets the attributes.
        jLabelReset.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabelResetMouseClicked(evt);
            }
        });GroupLayout jPanel18Layout = new GroupLayout(jPanel18);
        jPanel18.setLayout(jPanel18Layout);
        jPanel18Layout.setHorizontalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel18Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel132, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(jLabelReset, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26))
        );
        jPanel18Layout.setVerticalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel18Layout.createSequentialGroup()
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel132, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelReset, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );jLabel129.setFont(new Font("Tahoma", 0, 10));
        jLabel129.setText("Area cut-off:");jLabel130.setFont(new Font("Tahoma", 0, 10));
        jLabel130.setText("Count cut-off [n]:");FilterCutoff1.setFont(new Font("Tahoma", 0, 10));
        FilterCutoff1.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterCutoff1.setText("100");
        FilterCutoff1.setToolTipText("The maximum number of particles that MicrobeJ will analyze on every position of the active image");FilterSegmenationCutOff.setFont(new Font("Tahoma", 0, 10));
        FilterSegmenationCutOff.setHorizontalAlignment(SwingConstants.RIGHT);
        FilterSegmenationCutOff.setText("100");
        FilterSegmenationCutOff.setToolTipText("Particles with an Area higher than the product of the specified maximal Area and the specified Area cutoff are rejected from Segmentation");GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Cut-off rows use the same 100 + 4 + 86 sizing as the other attribute rows.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel130, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterCutoff1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel129, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(FilterSegmenationCutOff, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel129, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(FilterSegmenationCutOff, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(FilterCutoff1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel130, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Attribute column order: the main rows, the Advanced label row, then the advanced blocks
        // jPanel15 and jPanel1, which take no height while hidden.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );jScrollPane1.setViewportView(jPanel4);jScrollPane3.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The right-hand pane never scrolls. jPanel2 declares only gaps, giving an empty area with
        // a preferred size of 342 by 572.
        jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 342, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 572, Short.MAX_VALUE)
        );jScrollPane3.setViewportView(jPanel2);bSubParticleTestFilter5.setToolTipText("Opens a dialog box that allows the user to define the tracking parameters");
        // Button row handlers open the tracking frame or the colour frame, or copy the attributes
        // to the clipboard.
        bSubParticleTestFilter5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bSubParticleTestFilter5ActionPerformed(evt);
            }
        });bSubParticleTestFilter2.setToolTipText("Opens a dialog box that allows the user to assign specific colors to the different segments of the particle");
        bSubParticleTestFilter2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bSubParticleTestFilter2ActionPerformed(evt);
            }
        });clipboard.setToolTipText("Transfers Attributes to the Clipboard");
        clipboard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clipboardActionPerformed(evt);
            }
        });cbColorSubPart1.setFont(new Font("Tahoma", 0, 10));
        // No action listener is added to the Contour button here; the ColorSelector built in the
        // constructor drives it.
        cbColorSubPart1.setText("Contour");
        cbColorSubPart1.setToolTipText("Assigns a contour color (Stroke color) to the particle");GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        // Button row: the contour button at 129 px preferred, then four 20 px buttons each after a
        // 2 px gap: 129 + 4 × (2 + 20) = 217 px, the width of the left column.
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addComponent(cbColorSubPart1, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(bSubParticleTestFilter2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(bSubParticleTestFilter5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(clipboard, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(bTestPartFilter1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(bSubParticleTestFilter5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addComponent(bSubParticleTestFilter2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addComponent(bTestPartFilter1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addComponent(clipboard, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addComponent(cbColorSubPart1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
        );FilterMode1.setFont(new Font("Tahoma", 0, 10));
        FilterMode1.setToolTipText("Selects the mode of detection to be used for Bacteria detection");
        // Changing the detection mode refreshes this panel and the parent, since the mode gates
        // many fields.
        FilterMode1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterMode1ActionPerformed(evt);
            }
        });FilterFitMode1.setFont(new Font("Tahoma", 0, 10));
        FilterFitMode1.setToolTipText("Selects the fit mode to be used for Bacteria detection when the 'Fit-Shape' is selected");
        // The fit mode handler only refreshes, and refreshControls may change the selection again
        // to suit the detection mode.
        FilterFitMode1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterFitMode1ActionPerformed(evt);
            }
        });bContour.setToolTipText("Opens the Advanced Contour Options dialog box");
        bContour.setMargin(new Insets(0, 0, 0, 0));
        // The contour toggle opens the contour options frame.
        bContour.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bContourActionPerformed(evt);
            }
        });GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a 5 px margin, the 217 px left column (mode choosers 107 + 2 + 86 + 2 + 20
        // = 217, over the attribute pane and button row), 2 px, the 190 px option pane, 2 px, the
        // 199 px right pane, and 5 px, which makes 620 px, the preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(FilterMode1, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(FilterFitMode1, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(bContour, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                        .addGap(2, 2, 2)
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)))
                .addGap(5, 5, 5))
        );
        // Vertically: 5 + 20 header + 2 + 20 chooser row + 2 + 218 attribute pane + 2 + 20 button
        // row + 5 = 294, the preferred height. The option and right panes stretch over the same
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(FilterFitMode1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bContour, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(FilterMode1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(5, 5, 5))
        );}private void cbSeptumDetection1ActionPerformed(ActionEvent evt) {
        // Septum detection gates the septum count field and the septum sub-panel here, and the
        // parent's controls are refreshed too.
        refreshControls();
        refreshParentControls();
    }private void cbContactDetection1ActionPerformed(ActionEvent evt) {
        // Contact detection gates the tolerance field and the boundary distance checkbox.
        refreshControls();
    }private void cbSignalDetection1ActionPerformed(ActionEvent evt) {
        // Intensity detection also refreshes the parent's controls.
        refreshControls();
        refreshParentControls();
    }private void cbOrientationActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void FilterMode1ActionPerformed(ActionEvent evt) {
        // The parent's controls are refreshed as well; parent may be null.
        refreshControls();
        if (parent != null) {
            parent.refreshControls();
        }
    }private void FilterArea1ActionPerformed(ActionEvent evt) {
    }private void FilterLength1ActionPerformed(ActionEvent evt) {
    }private void FilterCircularity1ActionPerformed(ActionEvent evt) {
    }private void tThresholdContact1ActionPerformed(ActionEvent evt) {
    }private void cbProfileActionPerformed(ActionEvent evt) {
        // Profile only gates its switch label, so a plain refresh is enough.
        refreshControls();
    }private void cbSegmentation1ActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void bSubParticleTestFilter5ActionPerformed(ActionEvent evt) {
        // A new frame is built only when none exists or the last one is no longer showing, so a
        // second click while the frame is open does nothing.
        if (trackingFrame == null || !trackingFrame.isShowing()) {
            trackingFrame = new JFrame();
            trackingFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // A Swing component can have only one parent. Adding pTracking to the new frame
            // detaches it from any earlier frame, which was disposed when it was closed. The
            // sub-panel, and the values held in it, is the same object across every frame opened
            // for it.
            trackingFrame.getContentPane().add(pTracking);
            trackingFrame.pack();
            trackingFrame.setTitle("Tracking Parameters");
            trackingFrame.setResizable(false);
            trackingFrame.setIconImage(MJ.getIcon("tracking_inactive").getImage());
            trackingFrame.setVisible(true);
            // Closing the window calls pTracking.close() before DISPOSE_ON_CLOSE disposes the
            // frame.
            trackingFrame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    pTracking.close();
                }
            });
        }
    }private void bSubParticleTestFilter2ActionPerformed(ActionEvent evt) {
        // Same open-once rule as the tracking frame. The title takes pSwitch's name.
        if (colorFrame == null || !colorFrame.isShowing()) {
            colorFrame = new JFrame();
            colorFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // pColor moves into the new frame the same way pTracking does.
            colorFrame.getContentPane().add(pColor);
            colorFrame.pack();
            colorFrame.setTitle(this.pSwitch.getName() + " Colors");
            colorFrame.setResizable(false);
            colorFrame.setIconImage(MJ.getIcon("icone_color").getImage());
            colorFrame.setVisible(true);
        }
    }private void cbExcludePartOnEdge1ActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void cbDistanceActionPerformed(ActionEvent evt) {
        // Distance gates the centroid and maxima checkboxes and the threshold.
        refreshControls();
    }private void cbWidthProfileActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void cbDistanceCentroidActionPerformed(ActionEvent evt) {
        // The distance threshold depends on this checkbox as well.
        refreshControls();
    }private void switchPanelIntensityMouseClicked(MouseEvent evt) {
        // Toggles the inline signal panel. Unlike the septum, segmentation and profile labels, it
        // opens no frame.
        switchPanel(jPanelSignal);
    }private void switchPanelSeptumMouseClicked(MouseEvent evt) {
        // Opens the septum frame only while the panel is active, then refreshes either way.
        if (isActive() && (septumFrame == null || !septumFrame.isShowing())) {
            septumFrame = new JFrame();
            septumFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            septumFrame.getContentPane().add(pSeptum);
            septumFrame.pack();
            septumFrame.setTitle("Bacteria Septum Detection Parameters");
            septumFrame.setResizable(false);
            septumFrame.setIconImage(MJ.getIcon("parameters_mini").getImage());
            septumFrame.setVisible(true);
        }
        refreshControls();
    }private void switchPanelOrientationMouseClicked(MouseEvent evt) {
        switchPanel(jPanelOrientation);
    }private void switchPanelContactMouseClicked(MouseEvent evt) {
        switchPanel(jPanelContact);
    }private void switchPanelDistanceMouseClicked(MouseEvent evt) {
        switchPanel(jPanelDistance);
    }private void switchPanelSegmentationMouseClicked(MouseEvent evt) {
        // Same rule for the segmentation frame: open only while active, refresh either way.
        if (isActive() && (segmentationFrame == null || !segmentationFrame.isShowing())) {
            segmentationFrame = new JFrame();
            segmentationFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            segmentationFrame.getContentPane().add(pSegmentation);
            segmentationFrame.pack();
            segmentationFrame.setTitle("Bacteria Segmentation Parameters");
            segmentationFrame.setResizable(false);
            segmentationFrame.setIconImage(MJ.getIcon("parameters_mini").getImage());
            segmentationFrame.setVisible(true);
        }
        refreshControls();
    }private void switchPanelProfileMouseClicked(MouseEvent evt) {
        // Profile options open in outputFrame, under the same active and showing checks.
        if (isActive() && (outputFrame == null || !outputFrame.isShowing())) {
            outputFrame = new JFrame();
            outputFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            outputFrame.getContentPane().add(pProfile);
            outputFrame.pack();
            outputFrame.setTitle("Profile Options");
            outputFrame.setResizable(false);
            outputFrame.setIconImage(MJ.getIcon("icone_output").getImage());
            outputFrame.setVisible(true);
        }
        refreshControls();
    }private void clipboardActionPerformed(ActionEvent evt) {
        // Copies the label and field pairs from getMorphologyParameters to the system clipboard.
        // No clipboard owner is registered, so no notice comes back when the content is replaced.
        String txt = "" + getMorphologyParameters();
        StringSelection strSel = new StringSelection(txt);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(strSel, null);
    }private void cbShapeActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void FilterFitMode1ActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void cbOptionsActionPerformed(ActionEvent evt) {
        // The Options checkbox gates every option checkbox, so its change needs a full refresh.
        refreshControls();
    }private void cbGroupDetection1ActionPerformed(ActionEvent evt) {
        refreshControls();
    }private void switchPanelGroupMouseClicked(MouseEvent evt) {
        switchPanel(jPanelGroup);
    }private void tAreaGroupActionPerformed(ActionEvent evt) {
    }private void tFilterLocationXActionPerformed(ActionEvent evt) {
    }private void jLabel132MouseClicked(MouseEvent evt) {
        // The Advanced toggle works only while enabled, and jPanel15 and jPanel1 flip together.
        if (enabled) {
            jPanel15.setVisible(!jPanel15.isVisible());
            jPanel1.setVisible(!jPanel1.isVisible());
            refreshControls();
        }
    }private void FilterSolidityActionPerformed(ActionEvent evt) {
    }private void jLabelResetMouseClicked(MouseEvent evt) {
        // resetAttributes checks enabled itself, so a click on a disabled panel changes nothing.
        resetAttributes();
    }private void cbBranchingDetectionActionPerformed(ActionEvent evt) {
        // Branching gates the pole count range.
        refreshControls();
    }private void switchPanelSeptum1MouseClicked(MouseEvent evt) {
    }private void cbTypeActionPerformed(ActionEvent evt) {
        // Type gates its switch label.
        refreshControls();
    }
    /**
     * The type frame opens with no isActive check and, unlike the other frames, can be resized.
     */
    private void switchPanelTypeMouseClicked(MouseEvent evt) {
        if (typeFrame == null || !typeFrame.isShowing()) {
            typeFrame = new JFrame();
            typeFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            typeFrame.getContentPane().add(pType);
            typeFrame.pack();
            typeFrame.setTitle("Type Bacteria");
            typeFrame.setResizable(true);
            typeFrame.setIconImage(MJ.getIcon("type_mini").getImage());
            typeFrame.setVisible(true);
        }
    }private void FilterRangeAngularityActionPerformed(ActionEvent evt) {
    }private void jLabelSwitchWidthMouseClicked(MouseEvent evt) {
        // Flipping visibility re-lays out the attribute column, since hidden components take no
        // space, and the refresh updates the switch icon.
        jPanelWidth.setVisible(!jPanelWidth.isVisible());
        refreshControls();
    }private void jLabelSwitchAngularityMouseClicked(MouseEvent evt) {
        jPanelAngularity.setVisible(!jPanelAngularity.isVisible());
        refreshControls();
    }private void jLabelSwitchIntensityMouseClicked(MouseEvent evt) {
        jPanelIntensity.setVisible(!jPanelIntensity.isVisible());
        refreshControls();
    }private void bContourActionPerformed(ActionEvent evt) {
        // Contour options open only while the panel is active. bContour itself is clickable only
        // when enabled with a mode above MODE_BASIC.
        if (isActive() && (shapeFrame == null || !shapeFrame.isShowing())) {
            shapeFrame = new JFrame();
            shapeFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            shapeFrame.getContentPane().add(pShape);
            shapeFrame.pack();
            shapeFrame.setTitle("Contour Options");
            shapeFrame.setResizable(false);
            shapeFrame.setIconImage(MJ.getIcon("shapeOption").getImage());
            shapeFrame.setVisible(true);
        }
        refreshControls();
    }
}
