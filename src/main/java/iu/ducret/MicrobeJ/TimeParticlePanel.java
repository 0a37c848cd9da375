/*
 * Builds the Swing settings panel for following particles over time, wiring together the widgets
 * that initComponents creates. The constructor groups checkboxes into two arrays and pairs the
 * first group, entry by entry, with collapsible sub-panels, which all start hidden. It then
 * attaches pattern listeners to the text fields, fills combo boxes from the Geometry, TimePoint
 * and Particle constant arrays, and creates the color, type and flag helper panels with this panel
 * as owner. Last, it gives every widget a MicrobeJ look. Each step reads widget fields, so
 * initComponents must run before anything else.
 */

/*
 * Copies tracking and time-analysis settings between a set of Swing controls and a Property keyed
 * by string names. setParameters fills every control from a Property, using the built-in default
 * for each missing key, and first hands that Property to the color, type and flag sub-panels; it
 * ends by calling refreshControls. getParameters works the other way round: it attaches img, lets
 * the sub-panels write, then stores each control under its key. Check boxes travel as Booleans,
 * combo boxes as selected indexes and text fields as raw strings, so both methods must use
 * matching keys for settings to survive a save and reload.
 */

/*
 * Drives the tracking settings panel: it keeps the enabled state of many Swing controls consistent
 * with the boxes and combo boxes the user has set, and rewrites distance labels to match the
 * current image's units. refreshControls is the hub. It first derives a master flag from the
 * tracking checkbox and the active state passed in. It then gates every control through a chain of
 * nested conditions: tracking mode, advanced options, analysis, sub-runs and lineage. Callers
 * change a selection and then call refreshControls, and setEnabled also forwards the refresh to
 * the parent panel. Close disposes any auxiliary windows the panel opened.
 */

/*
 * Builds a particle-tracking settings panel from Swing components: a header row with the tracking
 * switch above three side-by-side columns. The left column holds a mode combo, a scrollable grid
 * of labelled range and value fields, and two trajectory colour buttons. The middle and right
 * columns scroll vertically through titled sections, each a header row (a bold checkbox plus a
 * clickable blank label) above a bordered body of fields. initComponents creates every component,
 * styles it, attaches listeners that forward to named handler methods, and lays out inner panels
 * before the panels that hold them. All settings live only as component state in these fields.
 */

/*
 * Swing event handlers for a settings panel whose check boxes, combo boxes and clickable labels
 * drive three behaviours. Most selection changes just call refreshControls so that the panel
 * recomputes its dependent controls. Label clicks flip the visibility of one collapsible sub-panel
 * and then refresh. Three label or button handlers open a separate window holding a panel that
 * this class keeps for its whole life, building a new window only when none is showing. The
 * tracking switch also passes the refresh up to an optional parent panel.
 */
package iu.ducret.MicrobeJ;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The class is itself a ParameterPanel and also keeps one as parent, so panels of this kind can be
 * nested. Implementing ColorSelectorListener lets it be registered with trajectoryColor, and
 * MouseWheelListener lets it take wheel events from any component it is added to.
 */
/**
 * Each control below maps to one key, or to one MIN/MAX key pair, in Property; a new control needs
 * a read in setParameters and a write under the same key in getParameters, or its value is lost
 * between sessions.
 */
/**
 * As a JPanel the class is itself the root container, and its own GroupLayout places the header
 * row and the three columns. It also implements ParameterPanel, ColorSelectorListener and
 * MouseWheelListener, so it has to supply their methods; MouseWheelListener in particular requires
 * mouseWheelMoved. Every component field has no initializer and stays null until initComponents
 * assigns it, so nothing may touch the fields before that method has run.
 */
/*
 * Event handlers for the time-particle panel: they open the colour, type and flag
 * windows and toggle the visibility of the sub-panels, then refresh the controls.
 */
public class TimeParticlePanel extends JPanel implements ParameterPanel, ColorSelectorListener, MouseWheelListener {
	
	/**
	 * Both icons are loaded once per instance by field initializers, which run before the
	 * constructor body, so MJ.getIcon must already work when the panel is created.
	 */
    /**
     * Icons loaded once per panel and shared by all switch labels.
     */
	private final ImageIcon panelOpen = MJ.getIcon("extend");

	private final ImageIcon panelClose = MJ.getIcon("collapse");
	/**
	 * Assigned exactly once in the constructor from widgets made by initComponents. cbMSD1,
	 * cbParticleOutputBehavior1 and cbTimeCorrecionDivisionActive appear in both arrays.
	 */
    /**
     * Checkboxes restyled on each refresh; null entries are allowed and skipped.
     */
	private final JCheckBox options[], options2[];
	/**
	 * Parallel to options: entry i belongs to options[i], so adding or removing a checkbox means
	 * editing both arrays at the same position to keep lengths and order matched.
	 */
	private final JPanel optionsPanel[];
	/**
	 * Set from the constructor argument and never reassigned; the helper panels receive this
	 * panel, not parent.
	 */
    
    /**
     * Parent panel that setEnabled asks to refresh after this panel's own controls are refreshed;
     * it may be null, in which case that step is skipped.
     */
    /**
     * Optional enclosing panel; it may be null and is only told to refresh by
     * cbTrackingActionPerformed.
     */
	private final ParameterPanel parent;
	/**
	 * No initializer, so name starts null and the booleans start false; the constructor sets none
	 * of them.
	 */
	String name;
    /**
     * Last activation state passed to refreshControls, kept so the no-argument refreshControls can
     * replay it.
     */
    /**
     * Derived on every refresh as active AND the tracking checkbox being selected; nearly every
     * control below is gated on it.
     */
    /**
     * Copy of the type-displacement checkbox taken during refreshControls, so it can lag behind
     * the checkbox until the next refresh.
     */
	boolean active, enabled, typeDisplacement, associationActive;
	/**
	 * Color picker filled from TRAJECTORY_COLOR (green when absent); getParameters stores
	 * its current color under TRAJECTORY_COLOR.
	 */
	private final ColorSelector trajectoryColor;
	/**
	 * The constructor never assigns img or any of the frames, so each stays null until set, and
	 * any reader must allow for null.
	 */
	/**
	 * Image that getParameters attaches through setImage to every Property it returns.
	 */
	private ImPlus img;

	private JFrame colorFrame;
    /**
     * Each frame stays null until its window is first opened, and is replaced by a fresh JFrame
     * whenever the previous one is no longer showing.
     */
	private JFrame typeFrame;

	private JFrame flagFrame;

	private JFrame helpFrame;

	private JFrame analysisFrame;

	private JFrame outputFrame;
	/**
	 * Starts at 0; the constructor does not set it.
	 */
	/**
	 * Copy of the TRACKING_COORDINATE_MODE index taken in setParameters; getParameters saves the
	 * combo box's current index, not this field.
	 */
	private int coordMode;
	/**
	 * These three helper panels are final and built in the constructor, after the widgets exist.
	 */
	/**
	 * Sub-panels that read and write their own keys in the same Property; both directions call
	 * them before touching this panel's own controls.
	 */
    /**
     * Content of colorFrame, reused in the same way as pType and pFlag.
     */
	private final TimeParticlePanelColor pColor;
    
    /**
     * Panels placed inside typeFrame and flagFrame; being final, the same instance is put into
     * every new window, so its settings survive closing and reopening.
     */
	private final TypePanel pType;

	private final TypePanel pFlag;

    /**
     * Swing components whose selections and text are the panel's state; refreshControls reads them
     * and sets their enabled flags.
     */
    /**
     * Button with no text or icon set in initComponents, placed directly right of
     * cbColorTrajectory after a 2 px gap. The root layout pins it at 20 px wide and 20 px tall, so
     * it keeps that size however wide the left column gets. Its clicks go to
     * bTimeParticleColorActionPerformed.
     */
	private JButton bTimeParticleColor;
    /**
     * Coordinate-mode choice. The field is a raw JComboBox but holds an AutoComboBox, and its
     * model starts as the single item "default", so until more items are added that is the only
     * value that can be selected. In the parameter grid it has a fixed 100 px width, unlike the
     * stretching trajectory-mode combo above it.
     */
	private JComboBox cTrackingCoordinateMode;
    /**
     * Mode selector at the top of the left column, with Stationary at index 0 and Mobile at index
     * 1. A DefaultComboBoxModel built from a non-empty array selects its first item, so Stationary
     * is the starting choice. Any code that reads the selected index rather than the item depends
     * on this order.
     */
	private JComboBox cTrackingMode1;
    /**
     * Filter choice on the Filter: row of the user-defined property subsection in phase detection.
     * No model is assigned in initComponents, so whatever items it shows are not set here. It is
     * 72 px wide, the same as the text fields in that box.
     */
	private JComboBox cTrackingSubRunFilter;
    /**
     * Trajectory-mode choice, created with the single item "default". In the parameter grid it is
     * the one control sized 0..MAX rather than a fixed 100 px, so it stretches to the width of the
     * widest row instead of keeping its own preferred width.
     */
	private JComboBox cTrackingTrajectoryMode;
    /**
     * Choice shown 2 px right of tTrackingMedianFilter on the Moving Filter row, fixed at 57 px
     * wide. It gets no model in initComponents, and its selection changes go to
     * cTrackingTypeFilterActionPerformed.
     */
	private JComboBox cTrackingTypeFilter;
    /**
     * Unit selector for the Time Scale row. It is the only combo built as a plain JComboBox rather
     * than an AutoComboBox, with four items in the order fps, s/f, min/f and h/f at indices 0 to
     * 3. The 1 in tTrackingTimeScale1 is only complete together with the unit chosen here.
     */
	private JComboBox cTrackingTypeTimeResolution;
    /**
     * Starts selected and disabled, so the user cannot clear it until some other code enables it;
     * while disabled it still reports itself as selected. Unlike the other unlabelled checkboxes
     * in section bodies it uses a bold 10 pt font, and it sits on the Advanced: row of jPanel1.
     */
	private JCheckBox cbAdvancedTypeDisplacement;
    /**
     * Title of the right column, in 12 pt bold like cbOptions in the middle column, which marks it
     * as a column title rather than a section header. Its clicks go to cbAnalysisActionPerformed.
     */
	private JCheckBox cbAnalysis;
    /**
     * A JButton, not a checkbox, despite the cb prefix. It shows the text Trajectory and is sized
     * DEFAULT..MAX, so it fills the left column width minus the 2 px gap and the fixed 20 px
     * bTimeParticleColor beside it.
     */
	private JButton cbColorTrajectory;
    /**
     * Header checkbox for the filter section; the lifespan, frame start, frame end and criteria
     * fields sit in jPanelFilter directly below it, and clicks go to cbFilterActionPerformed.
     */
	private JCheckBox cbFilter;
    /**
     * Header checkbox of the Flag row in the right column. No body panel follows it; its row holds
     * only the checkbox and the blank switchPanelFlag label.
     */
	private JCheckBox cbFlag;
    /**
     * Header checkbox for the lineage section, whose mode, distance, delta and division-result
     * rows sit in jPanel9 inside jPanelLineage just below it.
     */
	private JCheckBox cbLineage;
    /**
     * Checkbox with no text of its own; the Division Result: label to its left is its caption. It
     * forms the last row of the lineage box and is placed at its natural width after a fixed 4 px
     * gap.
     */
	private JCheckBox cbLineageDivisionResult;
    /**
     * Subsection header inside the type-of-displacement section, drawn in the lighter 102 grey to
     * set it apart from section headers. Its delta and result settings are in jPanelMSD.
     */
	private JCheckBox cbMSD1;
    /**
     * Header of the Motion descriptors row in the right column. Its blank companion label is
     * switchPanelTypeDisplacement1, whose name does not match the row it sits in.
     */
	private JCheckBox cbMotionDescriptor;
    /**
     * 12 pt bold title at the top of the middle column, paired with switchPanelCorrection2, which
     * unlike other blank labels has a fixed 69 px width.
     */
	private JCheckBox cbOptions;
    /**
     * Header for pole orientation; the single field tOrientationPole sits in jPanelOrientation,
     * which jPanel10 wraps to give it side margins.
     */
	private JCheckBox cbOrientation;
    /**
     * Subsection header Behavior inside the type-of-displacement section, in the lighter 102 grey
     * like cbMSD1; its body is jPanelBehavior.
     */
	private JCheckBox cbParticleOutputBehavior1;
    /**
     * Checkbox with no text, caption supplied by the Simplified: label beside it, and pinned at 75
     * px wide in jPanelBehavior. Its tooltip text is set in initComponents.
     */
	private JCheckBox cbParticleOutputBehaviorMode;
    /**
     * Checkbox with no text, caption supplied by the Result(s): label beside it in jPanelMSD.
     * Clicks go to cbParticleOutputMSDActionPerformed.
     */
	private JCheckBox cbParticleOutputMSD;
    /**
     * Header Phase Detection; its body jPanelSubRun groups the lifespan/result box and the
     * Displacement, Rotation and User-defined Property subsections.
     */
	private JCheckBox cbSubRun;
    /**
     * Subsection header Displacement inside phase detection; jPanelSubRunDisplacement below it
     * holds the direction and velocity rows.
     */
	private JCheckBox cbSubRunDisplacement;
    /**
     * The 20 px checkbox at the start of the Direction [°] row, followed after 2 px by the 50 px
     * text field cbSubRunDisplacementDirectionAngle on the same row.
     */
	private JCheckBox cbSubRunDisplacementDirection;
	/**
	 * Although named like the check boxes, this is a text field; it holds the
	 * SUBRUN_DISPLACEMENT_DIRECTION MIN/MAX range, with default bounds 0 and 45.
	 */
    /**
     * A text field despite its cb prefix; it is gated on the sub-run displacement-direction box.
     */
    /**
     * A JTextField despite the cb prefix, holding a direction angle range with default text 0-0.5.
     * Pressing Enter in it runs cbSubRunDisplacementDirectionAngleActionPerformed.
     */
	private JTextField cbSubRunDisplacementDirectionAngle;
    /**
     * A JTextField despite the cb prefix, in the rotation subsection's Direction row, also
     * defaulting to 0-0.5. It starts disabled, so it cannot be edited until other code enables it.
     */
	private JTextField cbSubRunDisplacementDirectionAngle1;
    /**
     * Checkbox whose caption is a single space; the Velocity: label to its left carries the
     * visible text.
     */
	private JCheckBox cbSubRunDisplacementDistance;
    /**
     * Subsection header User-defined Property; its name, ratio, filter and filter size controls
     * are in jPanelProperty.
     */
	private JCheckBox cbSubRunProperty;
    /**
     * Checkbox with no text beside the Result(s): caption in jPanel7, the lifespan/result box at
     * the top of phase detection.
     */
	private JCheckBox cbSubRunResult;
    /**
     * Subsection header Rotation inside phase detection; jPanelSubRunRotation holds its Direction
     * and Stop-&-Go rows.
     */
	private JCheckBox cbSubRunRotation;
    /**
     * Checkbox with a single-space caption heading the rotation Direction: row, fixed at 20 px
     * wide before cbSubRunDisplacementDirectionAngle1.
     */
	private JCheckBox cbSubRunRotationDirection;
    /**
     * Checkbox with a single-space caption on the Stop-&-Go: row of the rotation subsection,
     * placed at its natural width after a 4 px gap.
     */
	private JCheckBox cbSubRunRotationDistance;
    /**
     * The angle, acceleration, area, intensity and overlap boxes of jPanelTimeCorrection all start
     * selected and carry no text; their captions are separate right-aligned labels. Only the
     * intensity and overlap boxes have listeners, so toggling angle, acceleration or area runs no
     * handler and only changes the state stored in the checkbox.
     */
	private JCheckBox cbTimeCorrecionAccelerationActive1;

	private JCheckBox cbTimeCorrecionAngleActive1;

	private JCheckBox cbTimeCorrecionAreaActive1;
    /**
     * Header of the division-correction section with the visible text Division Correction, even
     * though it shares the cbTimeCorrecion prefix with the unlabelled boxes of trajectory
     * correction.
     */
	private JCheckBox cbTimeCorrecionDivisionActive;

	private JCheckBox cbTimeCorrecionIntensityActive1;

	private JCheckBox cbTimeCorrecionOverlap;
    /**
     * Master tracking switch: isEnabled reports it, setEnabled sets it, and refreshControls
     * derives the enabled flag from it.
     */
    /**
     * Tracking on/off box in the top header row. It has no text of its own; the bold 14 pt
     * Tracking label 10 px to its left serves as its caption.
     */
	private JCheckBox cbTracking;
    /**
     * Header-styled checkbox Filter Associations at the bottom of the middle column. Unlike the
     * other headers it has no blank label beside it and no body panel below it.
     */
	private JCheckBox cbTrackingFilterAssociationRelative;
    /**
     * Header of the trajectory-correction section, whose seven rows sit in jPanelTimeCorrection
     * directly below.
     */
	private JCheckBox cbTrackingTimeCorrection1;
    /**
     * Header of the Type row near the top of the right column, paired with the blank
     * switchPanelType label.
     */
	private JCheckBox cbType;
    /**
     * Header Type of Displacement; its body jPanelTypeDisplacement holds the distance box and the
     * MSD and Behavior subsections.
     */
	private JCheckBox cbTypeDisplacement;
    /**
     * Index 0 selects distance-based lineage and index 1 selects delta-based lineage, as tested in
     * refreshControls.
     */
    /**
     * Lineage mode with Distance at index 0 and Delta at index 1, so Distance is the starting
     * selection. It heads the lineage box, above the distance and the delta X/Y fields.
     */
	private JComboBox jCbLineageMode;
    /**
     * The jLabelN fields are captions only: none has a listener, and each is tied to its control
     * only by sharing a vertical row group in some layout.
     */
	private JLabel jLabel16;

	private JLabel jLabel17;

	private JLabel jLabel18;

	private JLabel jLabel19;

	private JLabel jLabel2;

	private JLabel jLabel20;

	private JLabel jLabel31;

	private JLabel jLabel32;

	private JLabel jLabel33;

	private JLabel jLabel34;

	private JLabel jLabel35;

	private JLabel jLabel36;

	private JLabel jLabel38;

	private JLabel jLabel39;

	private JLabel jLabel40;

	private JLabel jLabel41;

	private JLabel jLabel43;

	private JLabel jLabel45;

	private JLabel jLabel46;

	private JLabel jLabel47;

	private JLabel jLabel48;

	private JLabel jLabel49;

	private JLabel jLabel50;
    /**
     * Most jLabelDistanceN labels do not caption a distance: jLabelDistance19 reads Simplified:,
     * jLabelDistance10 Property:, jLabelDistance8 Stop-&-Go:, jLabelDistance6 Velocity:. Check the
     * setText call in initComponents before reusing one.
     */
	private JLabel jLabelDistance;

	private JLabel jLabelDistance1;

	private JLabel jLabelDistance10;

	private JLabel jLabelDistance11;

	private JLabel jLabelDistance12;

	private JLabel jLabelDistance13;

	private JLabel jLabelDistance14;

	private JLabel jLabelDistance15;

	private JLabel jLabelDistance16;

	private JLabel jLabelDistance17;

	private JLabel jLabelDistance18;

	private JLabel jLabelDistance19;

	private JLabel jLabelDistance2;

	private JLabel jLabelDistance20;

	private JLabel jLabelDistance21;

	private JLabel jLabelDistance22;

	private JLabel jLabelDistance23;

	private JLabel jLabelDistance24;

	private JLabel jLabelDistance3;

	private JLabel jLabelDistance4;

	private JLabel jLabelDistance5;

	private JLabel jLabelDistance6;

	private JLabel jLabelDistance7;

	private JLabel jLabelDistance8;

	private JLabel jLabelDistance9;
    /**
     * This panel and the next four, plus label 48, are shown only in developer mode on each
     * refresh.
     */
    /**
     * Unframed box under the two distance rows of jPanel2, holding the Advanced checkbox and the
     * Spinning row. Having no border of its own, it reads on screen as part of jPanel2's box.
     */
	private JPanel jPanel1;
    /**
     * Wrapper that adds 5 px side margins around jPanelOrientation, so the pole box lines up with
     * the indented boxes of the other right-column sections.
     */
	private JPanel jPanel10;
    /**
     * Bordered distance box at the top of the type-of-displacement body, holding the Distance and
     * Dist. Conf. rows above jPanel1.
     */
	private JPanel jPanel2;
    /**
     * Row holding only cbTrackingFilterAssociationRelative, the last member of the middle column.
     */
	private JPanel jPanel22;
    /**
     * Viewport content of jScrollPane2: the whole right column, from the Analysis title down to
     * the lineage box.
     */
	private JPanel jPanel3;
    /**
     * Header row for Type of Displacement: the checkbox plus a blank label stretching to the row
     * end.
     */
	private JPanel jPanel36;
    /**
     * Header row for the Displacement subsection inside phase detection.
     */
	private JPanel jPanel37;
    /**
     * Header row for Phase Detection.
     */
	private JPanel jPanel38;
    /**
     * Header row for the Rotation subsection inside phase detection.
     */
	private JPanel jPanel39;
    /**
     * Header row for the User-defined Property subsection inside phase detection.
     */
	private JPanel jPanel40;
    /**
     * Header row for the MSD subsection inside type of displacement.
     */
	private JPanel jPanel41;
    /**
     * Header row for the Behavior subsection inside type of displacement.
     */
	private JPanel jPanel42;
    /**
     * Header row for Trajectory Correction in the middle column.
     */
	private JPanel jPanel43;
    /**
     * Header row for the filter section in the middle column.
     */
	private JPanel jPanel44;
    /**
     * Header row for Lineage, stacked just above jPanelLineage.
     */
	private JPanel jPanel46;
    /**
     * Header row for Pole Orientation, stacked just above jPanel10.
     */
	private JPanel jPanel47;
    /**
     * Header row for Motion descriptors, whose blank label prefers 52 px instead of its natural
     * width.
     */
	private JPanel jPanel48;
    /**
     * Header row for Division Correction, stacked just above jPanelDivisionCorrection.
     */
	private JPanel jPanel49;
    /**
     * Viewport content of jScrollPane1: the middle column of options, from the Options title to
     * the association row.
     */
	private JPanel jPanel5;
    /**
     * Header row for Type; its vertical group is a plain leading group rather than a baseline
     * group.
     */
	private JPanel jPanel50;
    /**
     * Header row for Flag; like jPanel50 it uses a plain leading vertical group.
     */
	private JPanel jPanel51;
    /**
     * Title row for Analysis, at the very top of the right column.
     */
	private JPanel jPanel52;
    /**
     * Title row for Options at the top of the middle column, with its blank label fixed at 69 px.
     */
	private JPanel jPanel54;
    /**
     * Top header row spanning the full width: the Tracking label and the cbTracking box.
     */
	private JPanel jPanel6;
    /**
     * Bordered lifespan/result box at the top of phase detection.
     */
	private JPanel jPanel7;
    /**
     * Bordered lineage box holding mode, distance, delta X, delta Y and division result rows.
     */
	private JPanel jPanel9;
    /**
     * Bordered body of the Behavior subsection with its single Simplified row.
     */
    /**
     * Collapsible sections whose visibility the switchPanel handlers flip; they start in whatever
     * state they were given, and each click inverts it.
     */
	private JPanel jPanelBehavior;
    /**
     * Bordered body of the division-correction section with its delta and distance rows.
     */
	private JPanel jPanelDivisionCorrection;

	private JPanel jPanelFilter;

	private JPanel jPanelLineage;

	private JPanel jPanelMSD;

	private JPanel jPanelOrientation;

	private JPanel jPanelParameters;

	private JPanel jPanelProperty;

	private JPanel jPanelSubRun;

	private JPanel jPanelSubRunDisplacement;

	private JPanel jPanelSubRunRotation;

	private JPanel jPanelTimeCorrection;

	private JPanel jPanelTypeDisplacement;

	private JScrollPane jScrollPane1;

	private JScrollPane jScrollPane2;

	private JScrollPane jScrollPane3;

	private JTextField subRunMinLifeSpan;
    /**
     * Labels acting as expand and collapse toggles; their icons are reset from the matching
     * panel's visibility on each refresh.
     */
	private JLabel switchPanelBehavior;

	private JLabel switchPanelCorrection;

	private JLabel switchPanelCorrection2;

	private JLabel switchPanelDivision;

	private JLabel switchPanelFilter;

	private JLabel switchPanelFlag;

	private JLabel switchPanelLineage;

	private JLabel switchPanelMSD;

	private JLabel switchPanelPole;

	private JLabel switchPanelSubRun;

	private JLabel switchPanelSubRunDispl;

	private JLabel switchPanelSubRunRot;

	private JLabel switchPanelSubRunUser;

	private JLabel switchPanelType;

	private JLabel switchPanelType1;

	private JLabel switchPanelTypeDisplacement;

	private JLabel switchPanelTypeDisplacement1;
    /**
     * Lineage parameters: the deltas apply in lineage mode 1 and the maximum distance in mode 0.
     */
	private JTextField tLineageDeltaX;

	private JTextField tLineageDeltaY;

	private JTextField tLineageMaxDist;
	/**
	 * Holds the TIME_ORIENTATION_TOLERANCE value, default "0".
	 */
	private JTextField tOrientationPole;

	private JTextField tPropertyFilterSize;

	private JTextField tPropertyName;

	private JTextField tPropertyRatio;
    /**
     * Tracking criteria fields: acceleration is limited to the second tracking mode, while
     * additional properties, area and intensity follow only the master enabled flag.
     */
	private JTextField tTrackingAcceleration1;

	private JTextField tTrackingAdditionalProperties1;

	private JTextField tTrackingAngle1;

	private JTextField tTrackingArea1;
    /**
     * Enabled by the filter checkbox alongside the life-span fields, but without the
     * advanced-options requirement that those fields have.
     */
	private JTextField tTrackingCriterium2;

	private JTextField tTrackingDivisionCorrectionDelta;

	private JTextField tTrackingIntensity1;

	private JTextField tTrackingLifeSpan1;
	/**
	 * Holds the START_MIN/MAX range; tTrackingLifeSpan3 holds END_MIN/MAX, and only
	 * tTrackingLifeSpan1 holds LIFESPAN_MIN/MAX.
	 */
	private JTextField tTrackingLifeSpan2;

	private JTextField tTrackingLifeSpan3;

	private JTextField tTrackingMSDDelta;

	private JTextField tTrackingMaxDist1;
	/**
	 * Holds the single MOVING_MIN value, default "0", not a range.
	 */
	private JTextField tTrackingMaxDist2;
	/**
	 * Holds the CONFINEMENT_MIN/MAX range, with default bounds 1 and 15.
	 */
	private JTextField tTrackingMaxDist3;
	/**
	 * Holds DIST_MOVING_THRESHOLD, default "1"; only tTrackingMaxDist1 carries the DIST_MIN/MAX
	 * range.
	 */
	private JTextField tTrackingMaxDist4;

	private JTextField tTrackingMaxRotation;

	private JTextField tTrackingMedianFilter;

	private JTextField tTrackingTimeCorrectionDelta1;

	private JTextField tTrackingTimeCorrectionDistance;

	private JTextField tTrackingTimeDivisionDistance;

	private JTextField tTrackingTimeScale1;
	
	/**
	 * Order matters: widgets, then option arrays, then models and listeners, then helper panels,
	 * then look and feel; moving a step above initComponents would read null fields.
	 */
	public TimeParticlePanel(ParameterPanel p) {
		// Must come first, because every later statement reads widget fields that are null until
		// they are assigned.
		initComponents();
		// 15 checkboxes; optionsPanel pairs them by index, e.g. index 0 cbTrackingTimeCorrection1
		// with jPanelTimeCorrection, and indices 11, 13 and 14 (cbMotionDescriptor, cbType,
		// cbFlag) with null.
		options = new JCheckBox[] {cbTrackingTimeCorrection1, cbFilter, cbTypeDisplacement, cbSubRun, cbOrientation,
				cbLineage, cbMSD1, cbParticleOutputBehavior1, cbSubRunDisplacement, cbSubRunRotation, cbSubRunProperty,
				cbMotionDescriptor, cbTimeCorrecionDivisionActive, cbType, cbFlag};
		// Collapsible panel opened by each entry of options (null: no panel)
		optionsPanel = new JPanel[] {jPanelTimeCorrection, jPanelFilter, jPanelTypeDisplacement, jPanelSubRun,
				jPanelOrientation, jPanelLineage, jPanelMSD, jPanelBehavior, jPanelSubRunDisplacement,
				jPanelSubRunRotation, jPanelProperty, null, jPanelDivisionCorrection, null, null};
		// 21 checkboxes that get styling in the loop at the end but have no sub-panel pairing.
		options2 = new JCheckBox[] {cbTracking, cbOptions, cbAnalysis, cbAdvancedTypeDisplacement,
				cbTimeCorrecionAngleActive1, cbTimeCorrecionAccelerationActive1, cbTimeCorrecionAreaActive1,
				cbTimeCorrecionIntensityActive1, cbTrackingFilterAssociationRelative, cbMSD1, cbParticleOutputMSD,
				cbParticleOutputBehavior1, cbParticleOutputBehaviorMode, cbSubRunResult, cbSubRunDisplacementDirection,
				cbSubRunDisplacementDistance, cbSubRunRotationDirection, cbSubRunRotationDistance,
				cbLineageDivisionResult, cbTimeCorrecionDivisionActive, cbTimeCorrecionOverlap};
		// parent is set only after the widgets exist. The helper panels below are passed this, not
		// parent.
		parent = p;
		// Each combo box gets its own DefaultComboBoxModel over the same Geometry.FILTER_NAME
		// array, so choosing a filter in one does not change the other.
		cTrackingTypeFilter.setModel(new DefaultComboBoxModel<String>(Geometry.FILTER_NAME));
		cTrackingSubRunFilter.setModel(new DefaultComboBoxModel<String>(Geometry.FILTER_NAME));
		// The color button and the two expand labels take their icons here instead of in
		// initComponents.
		bTimeParticleColor.setIcon(MJ.getIcon("color_mini"));
		switchPanelType.setIcon(MJ.getIcon("expandFrame"));
		switchPanelFlag.setIcon(MJ.getIcon("expandFrame"));
		// Each helper panel is passed this as its owner and is built after the widgets it may
		// refer to exist.
		pColor = new TimeParticlePanelColor(this);
		pType = new TypePanel(this, "TIMETYPE", "TITLE");
		// Differs from pType in its two string keys and the extra false argument.
		pFlag = new TypePanel(this, "TIMEFLAG", "OCCURENCE", false);
		// The pattern takes a range written as two values joined by a dash, each with an optional
		// minus sign and decimal part, e.g. "0-10" (0, dash, 10) or "-1.5--0.5"; either bound may
		// also be letters, as in "0-max".
		tTrackingMaxDist1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingMaxDist1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// Optional minus sign, then any number of digits, so "-3", "12", "-" and empty text all
		// match.
		tTrackingMaxDist4.getDocument().addDocumentListener(new JTextFieldListener(tTrackingMaxDist4, "[-]{0,1}[0-9]*"));
		tTrackingAngle1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingAngle1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingAcceleration1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingAcceleration1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingArea1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingArea1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingIntensity1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingIntensity1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// One or more letters, digits, underscores, semicolons, dots or dashes, e.g. "A;B_2";
		// empty text does not match.
		tTrackingAdditionalProperties1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingAdditionalProperties1, "[A-Za-z0-9_;.-]+"));
		// Optional minus sign, at least one digit, then an optional dot and decimals: "2", "0.5"
		// and "12." match, but ".5" does not.
		tTrackingTimeScale1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingTimeScale1, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
		// Same integer pattern as tTrackingMaxDist4, so empty text or a lone "-" also matches
		// here.
		tTrackingTimeCorrectionDelta1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingTimeCorrectionDelta1, "[-]{0,1}[0-9]*"));
		tTrackingDivisionCorrectionDelta.getDocument().addDocumentListener(new JTextFieldListener(tTrackingDivisionCorrectionDelta, "[-]{0,1}[0-9]*"));
		// Same decimal pattern as tTrackingTimeScale1.
		tTrackingTimeDivisionDistance.getDocument().addDocumentListener(new JTextFieldListener(tTrackingTimeDivisionDistance, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
		// The three life-span fields take the same two-bound range pattern as the distance and
		// angle fields.
		tTrackingLifeSpan1.getDocument().addDocumentListener(new JTextFieldListener(tTrackingLifeSpan1, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingLifeSpan2.getDocument().addDocumentListener(new JTextFieldListener(tTrackingLifeSpan2, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tTrackingLifeSpan3.getDocument().addDocumentListener(new JTextFieldListener(tTrackingLifeSpan3, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// Same list pattern as tTrackingAdditionalProperties1.
		tTrackingCriterium2.getDocument().addDocumentListener(new JTextFieldListener(tTrackingCriterium2, "[A-Za-z0-9_;.-]+"));
		// A single decimal value, not a range, unlike tLineageDeltaX and tLineageDeltaY below.
		tLineageMaxDist.getDocument().addDocumentListener(new JTextFieldListener(tLineageMaxDist, "[-]{0,1}[0-9]+[.]{0,1}[0-9]*"));
		tLineageDeltaX.getDocument().addDocumentListener(new JTextFieldListener(tLineageDeltaX, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		tLineageDeltaY.getDocument().addDocumentListener(new JTextFieldListener(tLineageDeltaY, "[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*[-]{1}[-]{0,1}[a-z0-9]+[.]{0,1}[0-9]*"));
		// Combo entries come straight from the TimePoint and Particle string arrays, so they
		// follow any change to those arrays.
		cTrackingTrajectoryMode.setModel(new DefaultComboBoxModel<String>(TimePoint.TRAJECTORY_MODE));
		cTrackingCoordinateMode.setModel(new DefaultComboBoxModel<String>(Particle.COORDINATE_MODE));
		// trajectoryColor wraps the cbColorTrajectory button and, once this panel is registered as
		// its listener, reports color choices back through the ColorSelectorListener methods.
		trajectoryColor = new ColorSelector(cbColorTrajectory);
		trajectoryColor.addColorSelectorListener(this);
		// All paired sub-panels start collapsed; the null check skips the three checkboxes that
		// have no panel, which would otherwise throw a NullPointerException.
		for (JPanel panel : optionsPanel) if (panel != null) panel.setVisible(false);
		// Every text field gets its own MicrobeJTextUI instance, including fields such as
		// tOrientationPole, tPropertyName and subRunMinLifeSpan that got no pattern listener
		// above.
		tLineageDeltaX.setUI(new MicrobeJTextUI());
		tLineageDeltaY.setUI(new MicrobeJTextUI());
		tLineageMaxDist.setUI(new MicrobeJTextUI());
		tOrientationPole.setUI(new MicrobeJTextUI());
		tPropertyFilterSize.setUI(new MicrobeJTextUI());
		tPropertyName.setUI(new MicrobeJTextUI());
		tPropertyRatio.setUI(new MicrobeJTextUI());
		tTrackingAcceleration1.setUI(new MicrobeJTextUI());
		tTrackingAdditionalProperties1.setUI(new MicrobeJTextUI());
		tTrackingAngle1.setUI(new MicrobeJTextUI());
		tTrackingArea1.setUI(new MicrobeJTextUI());
		tTrackingCriterium2.setUI(new MicrobeJTextUI());
		tTrackingIntensity1.setUI(new MicrobeJTextUI());
		tTrackingLifeSpan1.setUI(new MicrobeJTextUI());
		tTrackingLifeSpan2.setUI(new MicrobeJTextUI());
		tTrackingLifeSpan3.setUI(new MicrobeJTextUI());
		tTrackingMSDDelta.setUI(new MicrobeJTextUI());
		tTrackingMaxDist1.setUI(new MicrobeJTextUI());
		tTrackingMaxDist2.setUI(new MicrobeJTextUI());
		tTrackingMaxDist3.setUI(new MicrobeJTextUI());
		tTrackingMaxDist4.setUI(new MicrobeJTextUI());
		tTrackingMaxRotation.setUI(new MicrobeJTextUI());
		tTrackingMedianFilter.setUI(new MicrobeJTextUI());
		tTrackingTimeCorrectionDelta1.setUI(new MicrobeJTextUI());
		tTrackingDivisionCorrectionDelta.setUI(new MicrobeJTextUI());
		tTrackingTimeDivisionDistance.setUI(new MicrobeJTextUI());
		tTrackingTimeScale1.setUI(new MicrobeJTextUI());
		subRunMinLifeSpan.setUI(new MicrobeJTextUI());
		cbSubRunDisplacementDirectionAngle.setUI(new MicrobeJTextUI());
		cbSubRunDisplacementDirectionAngle1.setUI(new MicrobeJTextUI());
		tTrackingTimeCorrectionDistance.setUI(new MicrobeJTextUI());
		// Each combo box gets its own MicrobeJComboBoxUI instance.
		jCbLineageMode.setUI(new MicrobeJComboBoxUI());
		cTrackingMode1.setUI(new MicrobeJComboBoxUI());
		cTrackingTrajectoryMode.setUI(new MicrobeJComboBoxUI());
		cTrackingCoordinateMode.setUI(new MicrobeJComboBoxUI());
		cTrackingTypeFilter.setUI(new MicrobeJComboBoxUI());
		cTrackingTypeTimeResolution.setUI(new MicrobeJComboBoxUI());
		cTrackingSubRunFilter.setUI(new MicrobeJComboBoxUI());
		bTimeParticleColor.setUI(new MicrobeJButtonUI());
		// Only the vertical scroll bars are restyled; the horizontal bars keep their default UI.
		jScrollPane1.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
		jScrollPane2.getVerticalScrollBar().setUI(new MicrobeJScrollBarUI());
		// Each checkbox gets its own MicrobeJCheckBoxUI. The three boxes found in both arrays are
		// styled twice, and the instance from the second loop replaces the first.
		for (JCheckBox box: options) box.setUI(new MicrobeJCheckBoxUI());
		for (JCheckBox box: options2) box.setUI(new MicrobeJCheckBoxUI());
	}

	/**
	 * Loads every control from the Property; refreshControls runs only after all values are in
	 * place, so it works from the loaded state rather than the previous one.
	 */
	public void setParameters(Property property) {
	// A null argument becomes an empty Property, so every control takes the default given in its
	// getter call, e.g. TRACKING off, TIME_CORRECTION on and the DIST range from "0" to "2".
	Property prop = (property != null) ? property : new Property();
		pColor.setParameters(prop);
		pType.setParameters(prop);
		pFlag.setParameters(prop);
	// Most Boolean defaults are false; on an empty Property only TIME_CORRECTION with its angle,
	// acceleration, area and intensity checks, RELATIVE_FILTER and MOTION_DESCRIPTORS start
	// selected.
	cbTracking.setSelected(prop.getB("TRACKING", false));
	cbOptions.setSelected(prop.getB("TIME_OPTIONS", false));
	cbAnalysis.setSelected(prop.getB("TIME_ANALYSIS", false));
	// Stored indexes go straight to setSelectedIndex; a value below -1 or at least the item count
	// makes JComboBox throw IllegalArgumentException, so saved indexes must follow each combo's
	// item order.
	cTrackingMode1.setSelectedIndex(prop.getI("TRACKING_MODE", 0));
	// Range fields read a MIN/MAX key pair with a default for each bound, and getParameters writes
	// the same field back through setRange on the same pair, so both key names must stay identical
	// in the two methods.
	tTrackingMaxDist1.setText(prop.getRange("DIST_MIN", "DIST_MAX", "0", "2"));
	tTrackingMaxDist4
			.setText(prop.getS("DIST_MOVING_THRESHOLD", "1"));
	tTrackingAngle1.setText(prop.getRange("ANGLE_MIN", "ANGLE_MAX", "10",
			"100"));
	tTrackingAcceleration1.setText(prop.getRange("ACCELERATION_MIN",
			"ACCELERATION_MAX", "0.02", "4"));
	// Bounds such as "max" are passed as text, as the numeric ones are; nothing here turns them
	// into numbers.
	tTrackingArea1
			.setText(prop.getRange("AREA_MIN", "AREA_MAX", "0", "max"));
	tTrackingIntensity1.setText(prop.getRange("INTENSITY_MIN", "INTENSITY_MAX", "0", "max"));
	tTrackingAdditionalProperties1.setText(prop.getS("PROPERTIES"));
	cbTrackingTimeCorrection1
			.setSelected(prop.getB("TIME_CORRECTION", true));
	// Numeric defaults are given as strings because these fields hold raw text.
	tTrackingTimeCorrectionDelta1.setText(prop.getS("TIME_CORRECTION_DELTA",
			"2"));
	tTrackingTimeCorrectionDistance.setText(prop.getS(
			"TIME_CORRECTION_DISTANCE", "2"));
	cbTimeCorrecionAngleActive1.setSelected(prop.getB("TIME_CORRECTION_ANGLE",
			true));
	cbTimeCorrecionAccelerationActive1.setSelected(prop.getB(
			"TIME_CORRECTION_ACCELERATION", true));
	cbTimeCorrecionAreaActive1.setSelected(prop.getB("TIME_CORRECTION_AREA",
			true));
	cbTimeCorrecionIntensityActive1.setSelected(prop.getB(
			"TIME_CORRECTION_INTENSITY", true));
	cbTimeCorrecionOverlap.setSelected(prop.getB(
			"TIME_CORRECTION_OVERLAP", false));
	cbTimeCorrecionDivisionActive.setSelected(prop.getB(
			"TIME_DIVISION", false));
	tTrackingDivisionCorrectionDelta.setText(prop.getS(
			"TIME_DIVISION_DELTA", "2"));
	tTrackingTimeDivisionDistance.setText(prop.getS(
			"TIME_DIVISION_DISTANCE", "2"));
	cbFilter.setSelected(prop.getB("TIME_FILTER", false));
	// An empty default leaves the filter criterion blank rather than null in the field.
	tTrackingCriterium2.setText(prop.getS("FILTER_CRITERIUM", ""));
	tTrackingLifeSpan1.setText(prop.getRange("LIFESPAN_MIN", "LIFESPAN_MAX", "0", "max"));
	tTrackingLifeSpan2.setText(prop.getRange("START_MIN", "START_MAX", "0", "max"));
	tTrackingLifeSpan3.setText(prop.getRange("END_MIN", "END_MAX", "0", "max"));
	// Keeps the index in coordMode before applying the same value to the combo box.
	coordMode = prop.getI("TRACKING_COORDINATE_MODE",
			0);
	cTrackingCoordinateMode.setSelectedIndex(coordMode);
	cbTrackingFilterAssociationRelative.setSelected(prop.getB(
			"RELATIVE_FILTER", true));
	// Only the text and the unit index are reloaded; the derived TIME_RESOLUTION that
	// getParameters writes is not read back but recomputed on each save.
	tTrackingTimeScale1
			.setText(prop.getS("TIME_RESOLUTION_TEXT", "1"));
	cTrackingTypeTimeResolution.setSelectedIndex(prop.getI(
			"TIME_RESOLUTION_UNIT", 0));
	cTrackingTypeFilter.setSelectedIndex(prop.getI("TIME_FILTER_TYPE", 0));
	tTrackingMedianFilter.setText(prop.getS("TIME_FILTER_DELTA",
			"2"));
	cTrackingTrajectoryMode.setSelectedIndex(prop.getI("TRAJECTORY_MODE", 0));
	cbType.setSelected(prop.getB("TIMETYPE", false));
	cbFlag.setSelected(prop.getB("TIMEFLAG", false));
	cbMotionDescriptor.setSelected(prop.getB("MOTION_DESCRIPTORS", true));
	cbTypeDisplacement.setSelected(prop.getB("TYPE_DISPLACEMENT", false));
	cbAdvancedTypeDisplacement.setSelected(prop.getB(
			"TYPE_DISPLACEMENT_ADVANCED", false));
	cbMSD1.setSelected(prop.getB("TYPE_DISPLACEMENT_MSD", false));
	// The MSD maximum lag defaults to "20".
	tTrackingMSDDelta.setText(prop.getS("TYPE_DISPLACEMENT_MSD_MAXLAG",
			"20"));
	cbParticleOutputBehavior1.setSelected(prop.getB("TYPE_BEHAVIOR", false));
	cbParticleOutputMSD.setSelected(prop.getB("TYPE_DISPLACEMENT_MSD_RESULT", false));
	tTrackingMaxDist2.setText(prop.getS("MOVING_MIN", "0"));
	tTrackingMaxDist3.setText(prop.getRange("CONFINEMENT_MIN", "CONFINEMENT_MAX", "1", "15"));
	// The rotation range's upper default is the text "pi", kept as text like "max" elsewhere.
	tTrackingMaxRotation.setText(prop.getRange("ROTATION_MIN", "ROTATION_MAX", "0.2", "pi"));
	cbSubRun.setSelected(prop.getB("SUBRUN_DETECTION", false));
	cbSubRunDisplacement.setSelected(prop.getB("SUBRUN_DISPLACEMENT", false));
	cbSubRunDisplacementDirection.setSelected(prop.getB(
			"SUBRUN_DISPLACEMENT_DIRECTION", false));
	cbSubRunDisplacementDirectionAngle.setText(prop.getRange(
			"SUBRUN_DISPLACEMENT_DIRECTION_MIN",
			"SUBRUN_DISPLACEMENT_DIRECTION_MAX", "0", "45"));
	cbSubRunDisplacementDistance.setSelected(prop.getB(
			"SUBRUN_DISPLACEMENT_DISTANCE", false));
	cbSubRunRotation.setSelected(prop.getB("SUBRUN_ROTATION", false));
	cbSubRunRotationDirection.setSelected(prop.getB(
			"SUBRUN_ROTATION_DIRECTION", false));
	cbSubRunRotationDistance.setSelected(prop.getB(
			"SUBRUN_ROTATION_DISTANCE", false));
	cbSubRunProperty.setSelected(prop.getB("SUBRUN_PROPERTY", false));
	tPropertyName.setText(prop.getS("SUBRUN_PROPERTY_NAME", ""));
	// Both ratio bounds default to 1.
	tPropertyRatio.setText(prop.getRange("SUBRUN_PROPERTY_RATIO_MIN",
			"SUBRUN_PROPERTY_RATIO_MAX", "1", "1"));
	cTrackingSubRunFilter.setSelectedIndex(prop.getI(
			"SUBRUN_PROPERTY_FILTER", 0));
	tPropertyFilterSize.setText(prop.getS("SUBRUN_PROPERTY_FILTER_SIZE",
			"1"));
	// The minimum sub-run lifespan defaults to "1".
	subRunMinLifeSpan.setText(prop.getS("SUBRUN_LIFESPAN", "1"));
	cbSubRunResult.setSelected(prop.getB("SUBRUN_RESULT", false));
	cbOrientation.setSelected(prop.getB("TIME_ORIENTATION", false));
	tOrientationPole.setText(prop.getS("TIME_ORIENTATION_TOLERANCE",
			"0"));
	cbLineage.setSelected(prop.getB("LINEAGE", false));
	jCbLineageMode.setSelectedIndex(prop.getI("LINEAGE_MODE", 0));
	tLineageMaxDist.setText(prop.getS("LINEAGE_DIST_MAX", "1"));
	// Lineage delta X and delta Y ranges both default to 0 through "max".
	tLineageDeltaX.setText(prop.getRange("LINEAGE_DELTAX_MIN", "LINEAGE_DELTAX_MAX", "0", "max"));
	tLineageDeltaY.setText(prop.getRange("LINEAGE_DELTAY_MIN", "LINEAGE_DELTAY_MAX", "0", "max"));
	cbLineageDivisionResult.setSelected(prop.getB("LINEAGE_DIVISION_RESULT",
			false));
	// Color.green is used when the key is absent.
	trajectoryColor.setColor(prop.getC("TRAJECTORY_COLOR",
			Color.green));
		// Called only after every control, including the sub-panels and the trajectory color,
		// holds its loaded value.
		refreshControls(true, true);
	}

	/**
	 * Same result as getParameters(): both pass null, so each call builds and returns a new
	 * Property rather than one shared with the panel.
	 */
	public Property getTestParameters() {
		return getParameters(null);
	}


	public Property getParameters() {
		return getParameters(null);
	}

	/**
	 * Writes every control into the given Property, or into a new one when null, and returns that
	 * object, so a caller can merge these settings into a Property it already holds. No text is
	 * parsed or checked here; each field is stored exactly as typed.
	 */
	public Property getParameters(Property property) {
		Property prop = (property != null) ? property : new Property();
		// img is attached before anything else, so the Property already carries the image when the
		// sub-panels write into it.
		prop.setImage(img);
		// Sub-panels write first; this panel's keys are written after theirs.
		pColor.getParameters(prop);
		pType.getParameters(prop);
		pFlag.getParameters(prop);
	prop.set("TRACKING", cbTracking.isSelected());
	prop.set("TRACKING_MODE", cTrackingMode1.getSelectedIndex());
	// The range text goes to setRange with the same key pair setParameters reads it from.
	prop.setRange("DIST_MIN", "DIST_MAX", tTrackingMaxDist1.getText());
	prop.set("DIST_MOVING_THRESHOLD", tTrackingMaxDist4.getText());
	prop.set("DIST_MOVING_THRESHOLD", tTrackingMaxDist4.getText());
	prop.setRange("ANGLE_MIN", "ANGLE_MAX", tTrackingAngle1.getText());
	prop.setRange("ACCELERATION_MIN", "ACCELERATION_MAX", tTrackingAcceleration1.getText());
	prop.setRange("AREA_MIN", "AREA_MAX", tTrackingArea1.getText());
	prop.setRange("INTENSITY_MIN", "INTENSITY_MAX", tTrackingIntensity1.getText());
	prop.set("PROPERTIES", tTrackingAdditionalProperties1.getText());
	prop.set("TIME_OPTIONS", cbOptions.isSelected());
	prop.set("TIME_ANALYSIS", cbAnalysis.isSelected());
	prop.set("TIME_CORRECTION",
			this.cbTrackingTimeCorrection1.isSelected());
	prop.set("TIME_CORRECTION_DELTA",
			tTrackingTimeCorrectionDelta1.getText());
	prop.set("TIME_CORRECTION_DISTANCE",
			tTrackingTimeCorrectionDistance.getText());
	prop.set("TIME_CORRECTION_ANGLE",
			this.cbTimeCorrecionAngleActive1.isSelected());
	prop.set("TIME_CORRECTION_ACCELERATION",
			this.cbTimeCorrecionAccelerationActive1.isSelected());
	prop.set("TIME_CORRECTION_AREA",
			this.cbTimeCorrecionAreaActive1.isSelected());
	prop.set("TIME_CORRECTION_INTENSITY",
			this.cbTimeCorrecionIntensityActive1.isSelected());
	prop.set("TIME_CORRECTION_OVERLAP",
			this.cbTimeCorrecionOverlap.isSelected());
	prop.set("TIME_DIVISION",
			this.cbTimeCorrecionDivisionActive.isSelected());
	prop.set("TIME_DIVISION_DELTA",
			this.tTrackingDivisionCorrectionDelta.getText());
	prop.set("TIME_DIVISION_DISTANCE",
			this.tTrackingTimeDivisionDistance.getText());
	prop.set("TIME_FILTER", this.cbFilter.isSelected());
	prop.set("FILTER_CRITERIUM", this.tTrackingCriterium2.getText());
	prop.setRange("LIFESPAN_MIN", "LIFESPAN_MAX", this.tTrackingLifeSpan1.getText());
	prop.setRange("START_MIN", "START_MAX", this.tTrackingLifeSpan2.getText());
	prop.setRange("END_MIN", "END_MAX", this.tTrackingLifeSpan3.getText());
	prop.set("RELATIVE_FILTER",
			this.cbTrackingFilterAssociationRelative.isSelected());
	// Saved from the combo box's current index, not from coordMode.
	prop.set("TRACKING_COORDINATE_MODE",
			cTrackingCoordinateMode.getSelectedIndex());
	prop.set("TIME_RESOLUTION_TEXT", this.tTrackingTimeScale1.getText());
	// TIME_RESOLUTION is derived by getTimeResolution from the unit index and the raw time-scale
	// text at save time, so it always agrees with the two values stored beside it.
	prop.set("TIME_RESOLUTION",
			getTimeResolution(
					this.cTrackingTypeTimeResolution.getSelectedIndex(),
					this.tTrackingTimeScale1.getText()));
	// The unit index is stored as well so setParameters can restore the combo box; together with
	// TIME_RESOLUTION_TEXT it is what gets reloaded.
	prop.set("TIME_RESOLUTION_UNIT",
			this.cTrackingTypeTimeResolution.getSelectedIndex());
	prop.set("TIME_FILTER_DELTA",
			this.tTrackingMedianFilter.getText());
	prop.set("TIME_FILTER_TYPE",
			this.cTrackingTypeFilter.getSelectedIndex());
	prop.set("TRAJECTORY_MODE",
			this.cTrackingTrajectoryMode.getSelectedIndex());
	prop.set("TIMETYPE", this.cbType.isSelected());
	prop.set("TIMEFLAG", this.cbFlag.isSelected());
	prop.set("MOTION_DESCRIPTORS",
			this.cbMotionDescriptor.isSelected());
	prop.set("TYPE_DISPLACEMENT",
			this.cbTypeDisplacement.isSelected());
	prop.set("TYPE_DISPLACEMENT_ADVANCED",
			this.cbAdvancedTypeDisplacement.isSelected());
	prop.set("TYPE_DISPLACEMENT_MSD",
			this.cbMSD1.isSelected());
	prop.set("TYPE_DISPLACEMENT_MSD_MAXLAG",
			this.tTrackingMSDDelta.getText());
	prop.set("TYPE_DISPLACEMENT_MSD_RESULT",
			this.cbParticleOutputMSD.isSelected());
	prop.set("TYPE_BEHAVIOR",
			this.cbParticleOutputBehavior1.isSelected());
	// This field carries the single MOVING_MIN value, so it is written with set rather than
	// setRange.
	prop.set("MOVING_MIN", this.tTrackingMaxDist2.getText());
	prop.setRange("CONFINEMENT_MIN", "CONFINEMENT_MAX", this.tTrackingMaxDist3.getText());
	prop.setRange("ROTATION_MIN", "ROTATION_MAX", this.tTrackingMaxRotation.getText());
	prop.set("SUBRUN_DETECTION", this.cbSubRun.isSelected());
	prop.set("SUBRUN_DISPLACEMENT",
			this.cbSubRunDisplacement.isSelected());
	prop.set("SUBRUN_DISPLACEMENT_DIRECTION",
			this.cbSubRunDisplacementDirection.isSelected());
	prop.set("SUBRUN_DISPLACEMENT_DISTANCE",
			this.cbSubRunDisplacementDistance.isSelected());
	// Written through setRange because this field is a text range, although its name matches the
	// sub-run check boxes.
	prop.setRange("SUBRUN_DISPLACEMENT_DIRECTION_MIN",
			"SUBRUN_DISPLACEMENT_DIRECTION_MAX",
			cbSubRunDisplacementDirectionAngle.getText());
	prop.set("SUBRUN_ROTATION",
			this.cbSubRunRotation.isSelected());
	prop.set("SUBRUN_ROTATION_DIRECTION",
			this.cbSubRunRotationDirection.isSelected());
	prop.set("SUBRUN_ROTATION_DISTANCE",
			this.cbSubRunRotationDistance.isSelected());
	prop.set("SUBRUN_PROPERTY",
			this.cbSubRunProperty.isSelected());
	prop.set("SUBRUN_PROPERTY_NAME", this.tPropertyName.getText());
	prop.setRange("SUBRUN_PROPERTY_RATIO_MIN",
			"SUBRUN_PROPERTY_RATIO_MAX", this.tPropertyRatio.getText());
	prop.set("SUBRUN_PROPERTY_FILTER",
			this.cTrackingSubRunFilter.getSelectedIndex());
	prop.set("SUBRUN_PROPERTY_FILTER_SIZE",
			this.tPropertyFilterSize.getText());
	prop.set("SUBRUN_LIFESPAN", this.subRunMinLifeSpan.getText());
	prop.set("SUBRUN_RESULT",
			this.cbSubRunResult.isSelected());
	prop.set("TIME_ORIENTATION",
			this.cbOrientation.isSelected());
	prop.set("TIME_ORIENTATION_TOLERANCE", this.tOrientationPole.getText());
	prop.set("LINEAGE", this.cbLineage.isSelected());
	prop.set("LINEAGE_DIST_MAX", this.tLineageMaxDist.getText());
	prop.set("LINEAGE_MODE",
			this.jCbLineageMode.getSelectedIndex());
	prop.setRange("LINEAGE_DELTAX_MIN", "LINEAGE_DELTAX_MAX", this.tLineageDeltaX.getText());
	prop.setRange("LINEAGE_DELTAY_MIN", "LINEAGE_DELTAY_MAX", this.tLineageDeltaY.getText());
	prop.set("LINEAGE_DIVISION_RESULT",
			this.cbLineageDivisionResult.isSelected());
	prop.set("TRAJECTORY_COLOR", this.trajectoryColor.getColor());
		// Returns the Property passed in, or the new one created when the argument was null.
		return prop;
	}

    
    @Override
    public boolean isEnabled() {
        return cbTracking.isSelected();
    }

    
    public double getTimeResolution(final int mode, final String string) {
        return getTimeResolution(mode, Property.toDouble(string));
    }
    
    /**
     * Turns a time value into a rate for modes 1 to 3 by dividing a fixed numerator by it: mode 1
     * with 0.5 gives 2.0, and mode 2 with 2 gives 30. Mode 3 with 2 gives 1800. Any other mode,
     * including 0, returns the value unchanged. A zero value in modes 1 to 3 yields Infinity under
     * Java double division rather than throwing.
     */
    public double getTimeResolution(final int mode, final double time) {
        switch (mode) {
            case 1 -> {
                return 1.0 / time;
            }
            case 2 -> {
                return 60.0 / time;
            }
            case 3 -> {
                return 3600.0 / time;
            }
        }
        return time;
    }
    
    /**
     * Stores the image and refreshes unit labels from it; with a null image the labels fall back
     * to "p" for length and "sec" for time.
     */
    public final void setImage(final ImPlus imp) {
        img = imp;
        setUnits(imp != null ? imp.getShortLengthUnit() : "p", imp != null ? imp.getTimeUnit() : "sec");
    }
    
    /**
     * Only the length unit reaches the labels; unitTime is accepted but not used. Labels for
     * per-step quantities get a "/f" suffix, so "µm" yields "Moving [µm/f]:", while plain
     * distances such as the maximum distance omit it.
     */
    public final void setUnits(final String unitLength, final String unitTime) {
        jLabelDistance.setText("Distance [" + unitLength + "]:");
        jLabelDistance1.setText("Moving [" + unitLength + "/f]:");
        jLabelDistance2.setText("Confined [" + unitLength + "]:");
        jLabelDistance5.setText("Distance [" + unitLength + "/f]:");
        jLabelDistance16.setText("DeltaX [" + unitLength + "/f]:");
        jLabelDistance20.setText("DeltaY [" + unitLength + "/f]:");
        jLabelDistance22.setText("Tolerance [" + unitLength + "/f]:");
        jLabel45.setText("Dist. max [" + unitLength + "]:");
        jLabel50.setText("Dist. max [" + unitLength + "]:");
        jLabelDistance24.setText("Moving Thres. [" + unitLength + "]:");
    }
    
    /**
     * Recomputes the enabled state of every control from the current selections, so it must run
     * after any checkbox or combo change to keep dependent fields consistent. The order matters:
     * switching to mode 0 clears the type-displacement and sub-run boxes before later lines read
     * them, so their dependents are disabled in the same pass.
     */
    public final void refreshControls(final boolean active, final boolean association) {
        this.active = active;
        cbTracking.setEnabled(this.active);
        enabled = this.active && cbTracking.isSelected();
        associationActive = association;
        if (associationActive) {
        } else {
        }
        cTrackingMode1.setEnabled(enabled);
        // 1 when the second tracking mode is selected, 0 otherwise
        int m = cTrackingMode1.getSelectedIndex() == 1 ? 1 : 0;
        if (m == 0) {
            cbTypeDisplacement.setSelected(false);
            cbSubRun.setSelected(false);
        }
        // Controls gated on m != 0 (angle, acceleration, trajectory mode, type filter) are only
        // editable in the second tracking mode.
        tTrackingMaxDist1.setEnabled(enabled);
        tTrackingMaxDist4.setEnabled(enabled && m != 0);
        tTrackingAngle1.setEnabled(enabled && m != 0);
        tTrackingAcceleration1.setEnabled(enabled && m != 0);
        tTrackingArea1.setEnabled(enabled);
        tTrackingIntensity1.setEnabled(enabled);
        tTrackingAdditionalProperties1.setEnabled(enabled);
        tTrackingTimeScale1.setEnabled(enabled);
        cTrackingTypeFilter.setEnabled(enabled && m != 0);
        cTrackingTypeTimeResolution.setEnabled(enabled);
        cTrackingTrajectoryMode.setEnabled(enabled && m != 0);
        // The median filter field also needs a non-first entry in the type filter combo; index 0
        // leaves it disabled.
        tTrackingMedianFilter.setEnabled(enabled && m != 0 && cTrackingTypeFilter.getSelectedIndex() > 0);
        cTrackingCoordinateMode.setEnabled(enabled && associationActive);
        
        cbOptions.setEnabled(enabled);
        // The advanced-options checkbox gates the time-correction, division-correction and
        // life-span fields below.
        final boolean advanced = cbOptions.isSelected();
        cbTrackingTimeCorrection1.setEnabled(enabled && advanced);
        // Each switch label's icon mirrors whether its collapsible panel is visible: collapse when
        // shown, extend when hidden.
        switchPanelCorrection.setIcon(jPanelTimeCorrection.isVisible() ? panelClose : panelOpen);
        switchPanelCorrection.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        tTrackingTimeCorrectionDelta1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        tTrackingTimeCorrectionDistance.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        cbTimeCorrecionAngleActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected() && m != 0);
        cbTimeCorrecionAccelerationActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected() && m != 0);
        cbTimeCorrecionAreaActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        cbTimeCorrecionIntensityActive1.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected());
        // Overlap and division correction are offered only in the first tracking mode (m == 0),
        // the reverse of the angle and acceleration corrections just above.
        cbTimeCorrecionOverlap.setEnabled(enabled && advanced && cbTrackingTimeCorrection1.isSelected() && m == 0);
        cbTimeCorrecionDivisionActive.setEnabled(enabled && advanced && m == 0);
        tTrackingDivisionCorrectionDelta.setEnabled(enabled && advanced && cbTimeCorrecionDivisionActive.isSelected() && m == 0);
        tTrackingTimeDivisionDistance.setEnabled(enabled && advanced && cbTimeCorrecionDivisionActive.isSelected() && m == 0);
        switchPanelDivision.setIcon(jPanelDivisionCorrection.isVisible() ? panelClose : panelOpen);
        switchPanelDivision.setEnabled(enabled && cbTimeCorrecionDivisionActive.isSelected() && m == 0);
        
        cbFilter.setEnabled(enabled && advanced);
        switchPanelFilter.setIcon(jPanelFilter.isVisible() ? panelClose : panelOpen);
        switchPanelFilter.setEnabled(enabled && cbFilter.isSelected());
        tTrackingLifeSpan1.setEnabled(enabled && advanced && cbFilter.isSelected());
        tTrackingLifeSpan2.setEnabled(enabled && advanced && cbFilter.isSelected());
        tTrackingLifeSpan3.setEnabled(enabled && advanced && cbFilter.isSelected());
        tTrackingCriterium2.setEnabled(enabled && cbFilter.isSelected());
        cbTrackingFilterAssociationRelative.setEnabled(enabled && advanced);
        trajectoryColor.setEnabled(enabled);
        bTimeParticleColor.setEnabled(enabled);
        cbAnalysis.setEnabled(enabled);
        // The analysis checkbox gates all per-trajectory analysis controls below: type, flag,
        // motion descriptors, displacement, sub-runs, orientation and lineage.
        final boolean analysis = cbAnalysis.isSelected();
        cbType.setEnabled(enabled && analysis);
        switchPanelType.setEnabled(enabled && analysis && cbType.isSelected());
        cbFlag.setEnabled(enabled && analysis);
        switchPanelFlag.setEnabled(enabled && analysis && cbFlag.isSelected());
        // The type and flag sub-panels receive the combined flag and apply it to their own
        // controls.
        pType.refreshControls(enabled && cbType.isSelected() && analysis);
        pFlag.refreshControls(enabled && cbFlag.isSelected() && analysis);
        typeDisplacement = cbTypeDisplacement.isSelected();
        cbMotionDescriptor.setEnabled(enabled && analysis);
        // Type displacement and sub-runs need the second tracking mode as well as analysis; in
        // mode 0 their boxes were already deselected above.
        cbTypeDisplacement.setEnabled(m != 0 && analysis && enabled);
        switchPanelTypeDisplacement.setEnabled(m != 0 && analysis && enabled);
        cbSubRun.setEnabled(m != 0 && analysis && enabled);
        cbSubRunDisplacement.setEnabled(enabled && analysis && cbSubRun.isSelected());
        switchPanelSubRunDispl.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected());
        cbSubRunRotation.setEnabled(enabled && analysis && cbSubRun.isSelected());
        switchPanelSubRunRot.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunRotation.isSelected());
        cbSubRunProperty.setEnabled(enabled && analysis && cbSubRun.isSelected());
        switchPanelSubRunUser.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        tTrackingMaxDist2.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected());
        tTrackingMaxDist3.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected());
        cbAdvancedTypeDisplacement.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected());
        // Maximum rotation is editable only when both type displacement and its advanced option
        // are selected.
        tTrackingMaxRotation.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected() && cbAdvancedTypeDisplacement.isSelected());
        cbMSD1.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected());
        switchPanelMSD.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected() && cbMSD1.isSelected());
        cbParticleOutputMSD.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected() && cbMSD1.isSelected());
        tTrackingMSDDelta.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected() && cbMSD1.isSelected());
        switchPanelBehavior.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected());
        cbParticleOutputBehavior1.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected());
        cbParticleOutputBehaviorMode.setEnabled(enabled && analysis && cbTypeDisplacement.isSelected() && cbParticleOutputBehavior1.isSelected());
        switchPanelTypeDisplacement.setIcon(jPanelTypeDisplacement.isVisible() ? panelClose : panelOpen);
        switchPanelMSD.setIcon(jPanelMSD.isVisible() ? panelClose : panelOpen);
        switchPanelBehavior.setIcon(jPanelBehavior.isVisible() ? panelClose : panelOpen);
        switchPanelSubRun.setIcon(jPanelSubRun.isVisible() ? panelClose : panelOpen);
        switchPanelSubRunDispl.setIcon(jPanelSubRunDisplacement.isVisible() ? panelClose : panelOpen);
        switchPanelSubRunRot.setIcon(jPanelSubRunRotation.isVisible() ? panelClose : panelOpen);
        switchPanelSubRunUser.setIcon(jPanelProperty.isVisible() ? panelClose : panelOpen);
        switchPanelPole.setIcon(jPanelOrientation.isVisible() ? panelClose : panelOpen);
        switchPanelLineage.setIcon(jPanelLineage.isVisible() ? panelClose : panelOpen);
        // Every sub-run field requires the sub-run box; displacement, rotation and property fields
        // also need their own checkbox, and the direction angle additionally needs the direction
        // box.
        subRunMinLifeSpan.setEnabled(enabled && analysis && cbSubRun.isSelected());
        cbSubRunResult.setEnabled(enabled && analysis && cbSubRun.isSelected());
        cbSubRunDisplacementDirection.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected());
        cbSubRunDisplacementDistance.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected());
        cbSubRunDisplacementDirectionAngle.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunDisplacement.isSelected() && cbSubRunDisplacementDirection.isSelected());
        cbSubRunRotationDirection.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunRotation.isSelected());
        cbSubRunRotationDistance.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunRotation.isSelected());
        tPropertyName.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        tPropertyRatio.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        cTrackingSubRunFilter.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunProperty.isSelected());
        // The property filter size is editable only when a non-first sub-run filter entry is
        // chosen.
        tPropertyFilterSize.setEnabled(enabled && analysis && cbSubRun.isSelected() && cbSubRunProperty.isSelected() && cTrackingSubRunFilter.getSelectedIndex() > 0);
        cbOrientation.setEnabled(enabled && analysis);
        tOrientationPole.setEnabled(enabled && analysis && cbOrientation.isSelected());
        cbLineage.setEnabled(enabled && analysis);
        jCbLineageMode.setEnabled(enabled && analysis && cbLineage.isSelected());
        // The lineage mode combo selects which parameters apply: index 0 enables the maximum
        // distance, and index 1 enables the X and Y deltas instead.
        tLineageMaxDist.setEnabled(enabled && analysis && cbLineage.isSelected() && jCbLineageMode.getSelectedIndex() == 0);
        tLineageDeltaX.setEnabled(enabled && analysis && cbLineage.isSelected() && jCbLineageMode.getSelectedIndex() == 1);
        tLineageDeltaY.setEnabled(enabled && analysis && cbLineage.isSelected() && jCbLineageMode.getSelectedIndex() == 1);
        
        pColor.refreshControls(enabled);
        // Styles each option checkbox as bold Tahoma 11, black when selected and dark gray
        // otherwise. This runs on every refresh so the look follows the selection.
        for (final JCheckBox option : options) {
            if (option != null) {
                option.setFont(new Font("Tahoma", Font.BOLD, 11));
                option.setForeground(option.isSelected() ? Color.BLACK : Color.darkGray);
            }
        }
        
        // shown only in developer mode
        jPanel1.setVisible(MJ.isDevMode());
        jPanel39.setVisible(MJ.isDevMode());
        jPanel42.setVisible(MJ.isDevMode());
        jPanel47.setVisible(MJ.isDevMode());
        jPanel22.setVisible(MJ.isDevMode());
        jLabel48.setVisible(MJ.isDevMode());
        cbTimeCorrecionOverlap.setVisible(MJ.isDevMode());
    }
    
    /**
     * Replays the last stored active and association flags, for callers that only changed a
     * selection.
     */
    public final void refreshControls() {
        refreshControls(active, associationActive);
    }

    
    public void setTrackingState(final boolean active) {
        
    }

    
    @Override
    public void setEnabled(final boolean b) {
        // Forces the active flag to true before refreshing, so the tracking checkbox itself is
        // enabled even if the panel was previously inactive.
        active = true;
        cbTracking.setSelected(b);
        refreshControls();
        if (parent != null) {
            this.parent.refreshControls();
        }
    }
    
    /**
     * Disposes only the auxiliary frames that have been created; null frames are skipped, so it
     * can be called more than once.
     */
    public void close() {
        if (colorFrame != null) {
            colorFrame.dispose();
        }
        if (flagFrame != null) {
            flagFrame.dispose();
        }
        if (typeFrame != null) {
            typeFrame.dispose();
        }
        if (analysisFrame != null) {
            analysisFrame.dispose();
        }
        if (helpFrame != null) {
            helpFrame.dispose();
        }
        
    }
    
    /**
     * Always reports a dark background, whatever colors are currently set.
     */
    public boolean isDarkBackground() {
        return true;
    }
    
    /**
     * Forwards the picked color to the color sub-panel as its main color.
     */
    public void selectColor(final Color color) {
        pColor.setMainColor(color);
    }
    
    /**
     * Updates only the trajectory color selector, not the color sub-panel.
     */
    public void updateColor(final Color color) {
        trajectoryColor.setColor(color);
    }

    
    public boolean isLineageActive() {
        return cbLineage.isSelected();
    }
    
    /**
     * Wheel over the button named "flag" or "type" toggles the matching sub-panel: a rotation of
     * zero or more enables it, and a negative rotation disables it. Events from any other source
     * are ignored.
     */
    public void mouseWheelMoved(final MouseWheelEvent e) {
        final Object source = e.getSource();
        if (source instanceof JButton) {
            final JButton b = (JButton) source;
            if ("flag".equals(b.getName())) {
                pFlag.setEnabled(e.getWheelRotation() >= 0 ? true : false);
            } else if ("type".equals(b.getName())) {
                pType.setEnabled(e.getWheelRotation() >= 0 ? true : false);
            }
        }
    }

    
    public boolean isTypeDisplacementActive() {
        return cbTypeDisplacement.isSelected();
    }
    
    /**
     * True only when type displacement is selected and its advanced box is selected too.
     */
    public boolean isTypeDisplacementAdvancedActive() {
        return isTypeDisplacementActive() && cbAdvancedTypeDisplacement.isSelected();
    }

    /**
     * Builds the whole panel in one pass and has to run before the panel is shown, because every
     * field is null until it is assigned here. First it creates all components, so later layout
     * code can refer to any of them; then, section by section, it styles controls, wires listeners
     * and gives each inner panel its GroupLayout before that panel is placed in an outer layout.
     * Calling it again would create a second set of components and rebind every field to the new
     * set.
     */
    private void initComponents() {

        // All components are instantiated before any is configured. The order here matches neither
        // the screen order nor the layout order and can be changed freely, as long as each field
        // is assigned before its first use further down.
        jPanel6 = new JPanel();
        jLabel2 = new JLabel();
        cbTracking = new JCheckBox();
        // AutoComboBox is stored in a JComboBox field, so it must be a JComboBox subtype; five of
        // the six combos use it and only cTrackingTypeTimeResolution does not.
        cTrackingMode1 = new AutoComboBox();
        // jScrollPane3 later receives jPanelParameters as its viewport view, so the parameter grid
        // scrolls when the left column is shorter than the grid.
        jScrollPane3 = new JScrollPane();
        jPanelParameters = new JPanel();
        tTrackingAngle1 = new JTextField();
        jLabel33 = new JLabel();
        tTrackingAcceleration1 = new JTextField();
        jLabel34 = new JLabel();
        tTrackingArea1 = new JTextField();
        jLabel41 = new JLabel();
        tTrackingIntensity1 = new JTextField();
        jLabel19 = new JLabel();
        tTrackingAdditionalProperties1 = new JTextField();
        jLabel35 = new JLabel();
        tTrackingTimeScale1 = new JTextField();
        jLabel16 = new JLabel();
        jLabelDistance = new JLabel();
        tTrackingMaxDist1 = new JTextField();
        jLabel36 = new JLabel();
        cTrackingTypeFilter = new AutoComboBox();
        tTrackingMedianFilter = new JTextField();
        jLabel32 = new JLabel();
        jLabel43 = new JLabel();
        cTrackingTrajectoryMode = new AutoComboBox();
        // Built with the diamond against a raw JComboBox field, which Java infers as
        // JComboBox<Object>; it is the only combo not created as an AutoComboBox.
        cTrackingTypeTimeResolution = new JComboBox<>();
        cTrackingCoordinateMode = new AutoComboBox();
        jLabelDistance24 = new JLabel();
        tTrackingMaxDist4 = new JTextField();
        cbColorTrajectory = new JButton();
        bTimeParticleColor = new JButton();
        // jScrollPane1 later receives jPanel5, the middle column of options, as its viewport view.
        jScrollPane1 = new JScrollPane();
        jPanel5 = new JPanel();
        jPanel54 = new JPanel();
        cbOptions = new JCheckBox();
        // Each switchPanel label created here becomes a blank, clickable label beside a header
        // checkbox.
        switchPanelCorrection2 = new JLabel();
        jPanel43 = new JPanel();
        cbTrackingTimeCorrection1 = new JCheckBox();
        switchPanelCorrection = new JLabel();
        jPanel44 = new JPanel();
        cbFilter = new JCheckBox();
        switchPanelFilter = new JLabel();
        jPanelFilter = new JPanel();
        jLabel17 = new JLabel();
        tTrackingLifeSpan1 = new JTextField();
        jLabel31 = new JLabel();
        tTrackingCriterium2 = new JTextField();
        jLabel18 = new JLabel();
        tTrackingLifeSpan2 = new JTextField();
        jLabel20 = new JLabel();
        tTrackingLifeSpan3 = new JTextField();
        jPanelTimeCorrection = new JPanel();
        jLabel40 = new JLabel();
        tTrackingTimeCorrectionDelta1 = new JTextField();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        cbTimeCorrecionAngleActive1 = new JCheckBox();
        cbTimeCorrecionAccelerationActive1 = new JCheckBox();
        jLabel45 = new JLabel();
        tTrackingTimeCorrectionDistance = new JTextField();
        jLabel46 = new JLabel();
        cbTimeCorrecionAreaActive1 = new JCheckBox();
        jLabel47 = new JLabel();
        cbTimeCorrecionIntensityActive1 = new JCheckBox();
        jLabel48 = new JLabel();
        cbTimeCorrecionOverlap = new JCheckBox();
        jPanel22 = new JPanel();
        cbTrackingFilterAssociationRelative = new JCheckBox();
        jPanel49 = new JPanel();
        cbTimeCorrecionDivisionActive = new JCheckBox();
        switchPanelDivision = new JLabel();
        jPanelDivisionCorrection = new JPanel();
        jLabel49 = new JLabel();
        tTrackingDivisionCorrectionDelta = new JTextField();
        tTrackingTimeDivisionDistance = new JTextField();
        jLabel50 = new JLabel();
        // jScrollPane2 later receives jPanel3, the right column of analysis sections, as its
        // viewport view.
        jScrollPane2 = new JScrollPane();
        jPanel3 = new JPanel();
        jPanelTypeDisplacement = new JPanel();
        jPanel41 = new JPanel();
        cbMSD1 = new JCheckBox();
        switchPanelMSD = new JLabel();
        jPanelMSD = new JPanel();
        jLabelDistance17 = new JLabel();
        jLabelDistance18 = new JLabel();
        tTrackingMSDDelta = new JTextField();
        cbParticleOutputMSD = new JCheckBox();
        jPanel42 = new JPanel();
        cbParticleOutputBehavior1 = new JCheckBox();
        switchPanelBehavior = new JLabel();
        jPanelBehavior = new JPanel();
        jLabelDistance19 = new JLabel();
        cbParticleOutputBehaviorMode = new JCheckBox();
        jPanel2 = new JPanel();
        jLabelDistance1 = new JLabel();
        jLabelDistance2 = new JLabel();
        tTrackingMaxDist3 = new JTextField();
        tTrackingMaxDist2 = new JTextField();
        jPanel1 = new JPanel();
        jLabelDistance23 = new JLabel();
        cbAdvancedTypeDisplacement = new JCheckBox();
        tTrackingMaxRotation = new JTextField();
        jLabelDistance4 = new JLabel();
        jPanel36 = new JPanel();
        cbTypeDisplacement = new JCheckBox();
        switchPanelTypeDisplacement = new JLabel();
        jPanelSubRun = new JPanel();
        jPanel37 = new JPanel();
        cbSubRunDisplacement = new JCheckBox();
        switchPanelSubRunDispl = new JLabel();
        jPanelSubRunDisplacement = new JPanel();
        jLabelDistance3 = new JLabel();
        jLabelDistance6 = new JLabel();
        cbSubRunDisplacementDirection = new JCheckBox();
        cbSubRunDisplacementDistance = new JCheckBox();
        cbSubRunDisplacementDirectionAngle = new JTextField();
        jPanel39 = new JPanel();
        cbSubRunRotation = new JCheckBox();
        switchPanelSubRunRot = new JLabel();
        jPanelSubRunRotation = new JPanel();
        jLabelDistance7 = new JLabel();
        jLabelDistance8 = new JLabel();
        cbSubRunRotationDirection = new JCheckBox();
        cbSubRunRotationDistance = new JCheckBox();
        cbSubRunDisplacementDirectionAngle1 = new JTextField();
        jPanel40 = new JPanel();
        cbSubRunProperty = new JCheckBox();
        switchPanelSubRunUser = new JLabel();
        jPanelProperty = new JPanel();
        jLabelDistance10 = new JLabel();
        tPropertyName = new JTextField();
        jLabelDistance11 = new JLabel();
        tPropertyRatio = new JTextField();
        jLabelDistance12 = new JLabel();
        tPropertyFilterSize = new JTextField();
        cTrackingSubRunFilter = new AutoComboBox();
        jLabelDistance15 = new JLabel();
        jPanel7 = new JPanel();
        jLabelDistance13 = new JLabel();
        subRunMinLifeSpan = new JTextField();
        cbSubRunResult = new JCheckBox();
        jLabelDistance14 = new JLabel();
        jPanel38 = new JPanel();
        cbSubRun = new JCheckBox();
        switchPanelSubRun = new JLabel();
        jPanel46 = new JPanel();
        cbLineage = new JCheckBox();
        switchPanelLineage = new JLabel();
        jPanelLineage = new JPanel();
        jPanel9 = new JPanel();
        jLabelDistance5 = new JLabel();
        tLineageMaxDist = new JTextField();
        jLabelDistance9 = new JLabel();
        jLabelDistance16 = new JLabel();
        tLineageDeltaX = new JTextField();
        jLabelDistance20 = new JLabel();
        tLineageDeltaY = new JTextField();
        jCbLineageMode = new AutoComboBox();
        jLabelDistance21 = new JLabel();
        cbLineageDivisionResult = new JCheckBox();
        jPanel47 = new JPanel();
        cbOrientation = new JCheckBox();
        switchPanelPole = new JLabel();
        jPanel10 = new JPanel();
        jPanelOrientation = new JPanel();
        jLabelDistance22 = new JLabel();
        tOrientationPole = new JTextField();
        jPanel48 = new JPanel();
        cbMotionDescriptor = new JCheckBox();
        switchPanelTypeDisplacement1 = new JLabel();
        jPanel50 = new JPanel();
        cbType = new JCheckBox();
        switchPanelType = new JLabel();
        jPanel51 = new JPanel();
        cbFlag = new JCheckBox();
        switchPanelFlag = new JLabel();
        jPanel52 = new JPanel();
        cbAnalysis = new JCheckBox();
        switchPanelType1 = new JLabel();

        // Font style 1 is Font.BOLD and 0 is Font.PLAIN. Sizes set a visual hierarchy: 14 pt for
        // this title, 12 pt for the Options and Analysis column titles, 11 pt for section headers
        // and 10 pt for fields and captions.
        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel2.setText("Tracking");

        // Zero margins keep the checkbox tight against the Tracking label. The 51,51,51 foreground
        // is the dark grey used on every section header, while subsection headers use 102,102,102.
        cbTracking.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbTracking.setForeground(new java.awt.Color(51, 51, 51));
        cbTracking.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Each listener in this method is an anonymous class that only forwards the event to a
        // named handler, so behaviour lives in those handler methods. Swing delivers these events
        // on the event dispatch thread, and a checkbox fires an ActionEvent on a user click or
        // doClick but not on setSelected.
        cbTracking.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTrackingActionPerformed(evt);
            }
        });

        // Horizontally: label, a fixed 10 px gap, the checkbox, then a 0..MAX gap that absorbs all
        // spare width so both stay pinned to the left edge.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addGap(10, 10, 10)
                .addComponent(cbTracking)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // GroupLayout requires every component to appear in both the horizontal and the vertical
        // group; leaving one out of either makes layout fail with an IllegalStateException. Here
        // both are pinned at 20 px tall and a trailing 0..MAX gap takes any extra height.
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbTracking, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // The model is assigned before the listener is added, so nothing the combo fires while its
        // model is being set can reach cTrackingMode1ActionPerformed. Later programmatic selection
        // through setSelectedItem or setSelectedIndex does fire an ActionEvent, unlike setSelected
        // on the checkboxes.
        cTrackingMode1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cTrackingMode1.setModel(new DefaultComboBoxModel<>(new String[]{"Stationary", "Mobile"}));
        cTrackingMode1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cTrackingMode1ActionPerformed(evt);
            }
        });

        // The 204,204,204 line border is the light grey frame used on all three scroll panes and
        // on every section body, so all boxed areas look alike.
        jScrollPane3.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jPanelParameters.setForeground(new java.awt.Color(204, 204, 204));

        // Range fields right-align their text and use a low-high form for defaults; here the
        // default is 0-1.5. A JTextField fires its ActionEvent when the user presses Enter, so
        // tTrackingAngle1ActionPerformed runs only then, not on each keystroke or on focus loss.
        tTrackingAngle1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingAngle1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingAngle1.setText("0-1.5");
        tTrackingAngle1.setToolTipText("Range of Angle a Maxima is allowed to form with the previous trajectory between two succeeding frames. Maxima forming trajectory with an Angle inside the range specified in this field are ignored.Values may range between 0 (backward movement) and 3.14 (Pi, straight trajectory).");
        tTrackingAngle1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingAngle1ActionPerformed(evt);
            }
        });

        jLabel33.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel33.setText("Acceleration [ratio]:");

        // Default range 0-3; pressing Enter routes to tTrackingAcceleration1ActionPerformed.
        tTrackingAcceleration1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingAcceleration1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingAcceleration1.setText("0-3");
        tTrackingAcceleration1.setToolTipText("The minimum number of Frame a Maxima has to be tracked to be considerated as a relevent tracked Maxima. Values may range between 0 and the maximum number of frame.");
        tTrackingAcceleration1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingAcceleration1ActionPerformed(evt);
            }
        });

        jLabel34.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel34.setText("Area [ratio]:");

        // The tooltip defines this as the lower and upper bounds on the area ratio At-1/At. With
        // the default 0-3, an object going from an area of 120 to 100 gives 1.2, inside the range,
        // while 400 to 100 gives 4, outside it.
        tTrackingArea1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingArea1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingArea1.setText("0-3");
        tTrackingArea1.setToolTipText("Defines the lower and the higher ratio of Area (At-1/At).");
        tTrackingArea1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingArea1ActionPerformed(evt);
            }
        });

        jLabel41.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel41.setText("Intensity [ratio]:");

        // Default 0-max: the upper bound is written as the word max rather than a number.
        tTrackingIntensity1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingIntensity1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingIntensity1.setText("0-max");
        tTrackingIntensity1.setToolTipText("The minimum number of Frame a Maxima has to be tracked to be considerated as a relevent tracked Maxima. Values may range between 0 and the maximum number of frame.");
        tTrackingIntensity1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingIntensity1ActionPerformed(evt);
            }
        });

        jLabel19.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel19.setText("Properties:");

        // No default text is set, so this field starts empty; Enter goes to
        // tTrackingAdditionalProperties1ActionPerformed.
        tTrackingAdditionalProperties1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingAdditionalProperties1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingAdditionalProperties1.setToolTipText("Range of Angle a Maxima is allowed to form with the previous trajectory between two succeeding frames. Maxima forming trajectory with an Angle inside the range specified in this field are ignored.Values may range between 0 (backward movement) and 3.14 (Pi, straight trajectory).");
        tTrackingAdditionalProperties1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingAdditionalProperties1ActionPerformed(evt);
            }
        });

        jLabel35.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel35.setText("Time Scale:");

        // Time Scale value, default 1, with no action listener, so pressing Enter here runs
        // nothing in this class. Its unit comes from cTrackingTypeTimeResolution on the same row,
        // so 1 with fps and 1 with s/f are different settings.
        tTrackingTimeScale1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingTimeScale1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingTimeScale1.setText("1");
        tTrackingTimeScale1.setToolTipText("Range of Angle a Maxima is allowed to form with the previous trajectory between two succeeding frames. Maxima forming trajectory with an Angle inside the range specified in this field are ignored.Values may range between 0 (backward movement) and 3.14 (Pi, straight trajectory).");

        jLabel16.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel16.setText("Angle [°]:");

        jLabelDistance.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance.setText("Distance [p]:");
        jLabelDistance.setToolTipText("");

        // Default 3-15; the tooltip describes it as the distance a particle may move between two
        // succeeding frames. Enter goes to tTrackingMaxDist1ActionPerformed.
        tTrackingMaxDist1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMaxDist1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMaxDist1.setText("3-15");
        tTrackingMaxDist1.setToolTipText("The distance a Particle is allowed to move between two succeeding frames.");
        tTrackingMaxDist1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingMaxDist1ActionPerformed(evt);
            }
        });

        jLabel36.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel36.setText("Moving Filter [f]:");

        // No model is assigned; the combo sits 2 px right of tTrackingMedianFilter at a fixed 57
        // px width.
        cTrackingTypeFilter.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cTrackingTypeFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cTrackingTypeFilterActionPerformed(evt);
            }
        });

        // Moving filter value, default 1, with no action listener, so Enter here runs no handler.
        tTrackingMedianFilter.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMedianFilter.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMedianFilter.setText("1");
        tTrackingMedianFilter.setToolTipText("");

        jLabel32.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel32.setText("Coord. mode:");

        jLabel43.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel43.setText("Traj. mode:");

        // Single-item model "default"; selection changes go to
        // cTrackingTrajectoryModeActionPerformed.
        cTrackingTrajectoryMode.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cTrackingTrajectoryMode.setModel(new DefaultComboBoxModel<>(new String[]{"default"}));
        cTrackingTrajectoryMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cTrackingTrajectoryModeActionPerformed(evt);
            }
        });

        // The four units sit at indices 0 fps, 1 s/f, 2 min/f and 3 h/f, and DefaultComboBoxModel
        // selects fps first. Reordering this array changes what any index-based reader sees.
        cTrackingTypeTimeResolution.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cTrackingTypeTimeResolution.setModel(new DefaultComboBoxModel<>(new String[]{"fps", "s/f", "min/f", "h/f"}));
        cTrackingTypeTimeResolution.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cTrackingTypeTimeResolutionActionPerformed(evt);
            }
        });

        // Single-item model "default", like cTrackingTrajectoryMode, but laid out at a fixed 100
        // px width rather than stretching.
        cTrackingCoordinateMode.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cTrackingCoordinateMode.setModel(new DefaultComboBoxModel<>(new String[]{"default"}));
        cTrackingCoordinateMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cTrackingCoordinateModeActionPerformed(evt);
            }
        });

        // Caption a [p]: for tTrackingMaxDist4. Although created last among the grid's rows, its
        // row comes first on screen, because the vertical sequence, not creation order, decides
        // the order.
        jLabelDistance24.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance24.setText("a [p]:");
        jLabelDistance24.setToolTipText("");

        // Default 3-15 with the same tooltip as tTrackingMaxDist1; Enter goes to
        // tTrackingMaxDist4ActionPerformed.
        tTrackingMaxDist4.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMaxDist4.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMaxDist4.setText("3-15");
        tTrackingMaxDist4.setToolTipText("The distance a Particle is allowed to move between two succeeding frames.");
        tTrackingMaxDist4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tTrackingMaxDist4ActionPerformed(evt);
            }
        });

        // Grid of eleven caption/control rows with fixed 5 px outer margins. Captions are 95 px
        // and single controls 100 px wide. The split rows use a 40 px field, a 2 px gap and a 57
        // px combo: 40 + 2 + 57 = 99 px, so they line up within 1 px of the full-width fields.
        GroupLayout jPanelParametersLayout = new GroupLayout(jPanelParameters);
        jPanelParameters.setLayout(jPanelParametersLayout);
        // The inner parallel group is non-resizable, so it is exactly as wide as its widest row;
        // cTrackingTrajectoryMode, sized 0..MAX, fills that width instead of growing without
        // limit. The a [p] row sits outside that group but uses the same 95 and 100 px widths, so
        // it still aligns.
        jPanelParametersLayout.setHorizontalGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelParametersLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabelDistance, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingMaxDist1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingAngle1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingAcceleration1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel34, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingArea1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingIntensity1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingAdditionalProperties1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel43, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cTrackingTrajectoryMode, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel32, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cTrackingCoordinateMode, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingMedianFilter, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(cTrackingTypeFilter, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanelParametersLayout.createSequentialGroup()
                            .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tTrackingTimeScale1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(cTrackingTypeTimeResolution, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanelParametersLayout.createSequentialGroup()
                        .addComponent(jLabelDistance24, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingMaxDist4, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        // The vertical sequence sets the screen order: a, Distance, Angle, Acceleration, Area,
        // Intensity, Properties, Time Scale, Moving Filter, Traj. mode, Coord. mode. Eleven 20 px
        // rows, ten 2 px gaps and two 5 px margins give a preferred height of 220 + 20 + 10 = 250
        // px. Only the last row uses baseline alignment, and a new row must be added to both
        // groups.
        jPanelParametersLayout.setVerticalGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelParametersLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMaxDist4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance24, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMaxDist1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tTrackingAngle1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingAcceleration1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingArea1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel34, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingIntensity1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingAdditionalProperties1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingTimeScale1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel35, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cTrackingTypeTimeResolution, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel36, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cTrackingTypeFilter, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tTrackingMedianFilter, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel43, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cTrackingTrajectoryMode, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelParametersLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel32, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cTrackingCoordinateMode, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Setting jPanelParameters as the viewport view is what makes it scroll; with the default
        // as-needed policy a vertical bar appears whenever the pane is shorter than the grid's 250
        // px.
        jScrollPane3.setViewportView(jPanelParameters);

        // Button labelled Trajectory in 10 pt plain; clicks go to
        // cbColorTrajectoryActionPerformed.
        cbColorTrajectory.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbColorTrajectory.setText("Trajectory");
        cbColorTrajectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbColorTrajectoryActionPerformed(evt);
            }
        });

        // Only a listener is set here; the button's size comes entirely from the root layout,
        // which fixes it at 20 by 20 px.
        bTimeParticleColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bTimeParticleColorActionPerformed(evt);
            }
        });

        // Horizontal scrolling is disabled, so content wider than the viewport, whose width the
        // root layout fixes at 235 px, is cut off rather than scrolled sideways. Vertical
        // scrolling keeps the default as-needed policy.
        jScrollPane1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // 12 pt bold title of the middle column; unlike the section headers its foreground is left
        // at the look-and-feel default.
        cbOptions.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        cbOptions.setText("Options");
        cbOptions.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbOptionsActionPerformed(evt);
            }
        });

        // A label whose text is a single space: the space gives it a real preferred height from
        // the font, so it occupies the row and can receive clicks. This one is pinned at 69 px
        // wide, while the other blank labels stretch to fill their rows.
        switchPanelCorrection2.setText(" ");
        // MouseAdapter lets only mouseClicked be overridden. AWT reports a click only when press
        // and release happen without the mouse moving between them, so a drag across the label
        // runs no handler.
        switchPanelCorrection2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelCorrection2MouseClicked(evt);
            }
        });

        // Horizontally: checkbox, related gap, the 69 px label, then a container gap that can grow
        // to MAX so extra width collects at the right. Vertically both sit in one 18 px
        // baseline-aligned row.
        GroupLayout jPanel54Layout = new GroupLayout(jPanel54);
        jPanel54.setLayout(jPanel54Layout);
        jPanel54Layout.setHorizontalGroup(jPanel54Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel54Layout.createSequentialGroup()
                .addComponent(cbOptions)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelCorrection2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel54Layout.setVerticalGroup(jPanel54Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel54Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbOptions, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelCorrection2, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Header for trajectory correction, 11 pt bold in dark grey with zero margins, like every
        // section header.
        cbTrackingTimeCorrection1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbTrackingTimeCorrection1.setForeground(new java.awt.Color(51, 51, 51));
        cbTrackingTimeCorrection1.setText("Trajectory Correction");
        cbTrackingTimeCorrection1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbTrackingTimeCorrection1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTrackingTimeCorrection1ActionPerformed(evt);
            }
        });

        // This blank label is sized DEFAULT..MAX in its row, so it stretches over the rest of the
        // header and a click anywhere right of the checkbox reaches
        // switchPanelCorrectionMouseClicked.
        switchPanelCorrection.setText(" ");
        switchPanelCorrection.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelCorrectionMouseClicked(evt);
            }
        });

        // The header-row pattern used by every section: checkbox at its preferred width, related
        // gap, stretching blank label; vertically one 18 px baseline row.
        GroupLayout jPanel43Layout = new GroupLayout(jPanel43);
        jPanel43.setLayout(jPanel43Layout);
        jPanel43Layout.setHorizontalGroup(jPanel43Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel43Layout.createSequentialGroup()
                .addComponent(cbTrackingTimeCorrection1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelCorrection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel43Layout.setVerticalGroup(jPanel43Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel43Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbTrackingTimeCorrection1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelCorrection, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Header for the filter section; its action goes to cbFilterActionPerformed.
        cbFilter.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbFilter.setForeground(new java.awt.Color(51, 51, 51));
        cbFilter.setText("Filter");
        cbFilter.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbFilterActionPerformed(evt);
            }
        });

        // Stretching blank label for the filter header, forwarding clicks to
        // switchPanelFilterMouseClicked.
        switchPanelFilter.setText(" ");
        switchPanelFilter.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelFilterMouseClicked(evt);
            }
        });

        // Same header-row pattern as jPanel43.
        GroupLayout jPanel44Layout = new GroupLayout(jPanel44);
        jPanel44.setLayout(jPanel44Layout);
        jPanel44Layout.setHorizontalGroup(jPanel44Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel44Layout.createSequentialGroup()
                .addComponent(cbFilter)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel44Layout.setVerticalGroup(jPanel44Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel44Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbFilter, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelFilter, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Filter body, framed with the shared light-grey border.
        jPanelFilter.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        // Captions in section bodies are right-aligned within fixed 90 px widths, so their text
        // ends next to the control; the parameter grid's captions keep JLabel's default leading
        // alignment instead.
        jLabel17.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Lifespan [f]:");

        // Lifespan range, default 0-max, no listener.
        tTrackingLifeSpan1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingLifeSpan1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingLifeSpan1.setText("0-max");
        tTrackingLifeSpan1.setToolTipText("");

        jLabel31.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("Criteria:");

        // The Criteria field has no default text and no alignment call, so it starts empty and
        // left-aligned, unlike its right-aligned neighbours.
        tTrackingCriterium2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingCriterium2.setToolTipText("");

        jLabel18.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Frame Start [f]:");

        // Frame start range, default 0-max, no listener.
        tTrackingLifeSpan2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingLifeSpan2.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingLifeSpan2.setText("0-max");
        tTrackingLifeSpan2.setToolTipText("");

        jLabel20.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Frame End [f]:");

        // Frame end range, default 0-max, no listener.
        tTrackingLifeSpan3.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingLifeSpan3.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingLifeSpan3.setText("0-max");
        tTrackingLifeSpan3.setToolTipText("");

        // Four rows of 90 px caption, related gap and 100 px field with 5 px margins. The
        // horizontal group lists them as lifespan, criteria, start, end, but order inside a
        // parallel group does not affect position.
        GroupLayout jPanelFilterLayout = new GroupLayout(jPanelFilter);
        jPanelFilter.setLayout(jPanelFilterLayout);
        jPanelFilterLayout.setHorizontalGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelFilterLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelFilterLayout.createSequentialGroup()
                        .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingLifeSpan1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelFilterLayout.createSequentialGroup()
                        .addComponent(jLabel31, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingCriterium2, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelFilterLayout.createSequentialGroup()
                        .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingLifeSpan2, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelFilterLayout.createSequentialGroup()
                        .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingLifeSpan3, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        // The vertical sequence fixes the visible order: lifespan, frame start, frame end,
        // criteria. Preferred height is 5 + 4×20 + 3×2 + 5 = 96 px.
        jPanelFilterLayout.setVerticalGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelFilterLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingLifeSpan1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingLifeSpan2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingLifeSpan3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingCriterium2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel31, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Trajectory-correction body, framed like the other section bodies.
        jPanelTimeCorrection.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabel40.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel40.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel40.setText("Delta max [f]:");
        jLabel40.setToolTipText("");

        // Delta max, default 2, with no action listener.
        tTrackingTimeCorrectionDelta1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingTimeCorrectionDelta1.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingTimeCorrectionDelta1.setText("2");
        tTrackingTimeCorrectionDelta1.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabel38.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel38.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel38.setText("Angle:");
        jLabel38.setToolTipText("");

        jLabel39.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel39.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel39.setText("Acceleration:");
        jLabel39.setToolTipText("");

        // Starts selected; with no listener, clicking it only flips the state stored in the
        // checkbox. The acceleration and area boxes below follow the same pattern.
        cbTimeCorrecionAngleActive1.setSelected(true);
        cbTimeCorrecionAngleActive1.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbTimeCorrecionAngleActive1.setMargin(new java.awt.Insets(0, 0, 0, 0));

        cbTimeCorrecionAccelerationActive1.setSelected(true);
        cbTimeCorrecionAccelerationActive1.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbTimeCorrecionAccelerationActive1.setMargin(new java.awt.Insets(0, 0, 0, 0));

        jLabel45.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel45.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel45.setText("Distance Max []:");
        jLabel45.setToolTipText("");

        // Distance max, default 2, with no action listener.
        tTrackingTimeCorrectionDistance.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingTimeCorrectionDistance.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingTimeCorrectionDistance.setText("2");
        tTrackingTimeCorrectionDistance.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabel46.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel46.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel46.setText("Area:");
        jLabel46.setToolTipText("");

        cbTimeCorrecionAreaActive1.setSelected(true);
        cbTimeCorrecionAreaActive1.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbTimeCorrecionAreaActive1.setMargin(new java.awt.Insets(0, 0, 0, 0));

        jLabel47.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel47.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel47.setText("Intensity:");
        jLabel47.setToolTipText("");

        // Starts selected and, unlike the angle, acceleration and area boxes, forwards clicks to
        // cbTimeCorrecionIntensityActive1ActionPerformed.
        cbTimeCorrecionIntensityActive1.setSelected(true);
        cbTimeCorrecionIntensityActive1.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbTimeCorrecionIntensityActive1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbTimeCorrecionIntensityActive1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTimeCorrecionIntensityActive1ActionPerformed(evt);
            }
        });

        jLabel48.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel48.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel48.setText("Overlap:");
        jLabel48.setToolTipText("");

        // Starts selected; clicks go to cbTimeCorrecionOverlapActionPerformed.
        cbTimeCorrecionOverlap.setSelected(true);
        cbTimeCorrecionOverlap.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbTimeCorrecionOverlap.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbTimeCorrecionOverlap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTimeCorrecionOverlapActionPerformed(evt);
            }
        });

        // Seven rows of 90 px caption and 100 px control. The checkboxes are given 100 px even
        // though they show no text, so the control column keeps the same width as the text fields.
        GroupLayout jPanelTimeCorrectionLayout = new GroupLayout(jPanelTimeCorrection);
        jPanelTimeCorrection.setLayout(jPanelTimeCorrectionLayout);
        jPanelTimeCorrectionLayout.setHorizontalGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel38, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbTimeCorrecionAngleActive1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel39, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbTimeCorrecionAccelerationActive1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel46, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbTimeCorrecionAreaActive1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel47, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbTimeCorrecionIntensityActive1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingTimeCorrectionDelta1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel45, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingTimeCorrectionDistance, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel48, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cbTimeCorrecionOverlap, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        // Visible order: delta max, distance max, angle, acceleration, area, intensity, overlap.
        // Height is 5 + 7×20 + 6×2 = 157 px plus a bottom container gap whose size comes from the
        // look and feel rather than the fixed 5 px used in the other boxes.
        jPanelTimeCorrectionLayout.setVerticalGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTimeCorrectionLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingTimeCorrectionDelta1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingTimeCorrectionDistance, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel45, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel38, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbTimeCorrecionAngleActive1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbTimeCorrecionAccelerationActive1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel39, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbTimeCorrecionAreaActive1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel46, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbTimeCorrecionIntensityActive1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel47, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelTimeCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbTimeCorrecionOverlap, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel48, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Header-styled checkbox; clicks go to cbTrackingFilterAssociationRelativeActionPerformed.
        cbTrackingFilterAssociationRelative.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbTrackingFilterAssociationRelative.setForeground(new java.awt.Color(51, 51, 51));
        cbTrackingFilterAssociationRelative.setText("Filter Associations");
        cbTrackingFilterAssociationRelative.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbTrackingFilterAssociationRelative.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTrackingFilterAssociationRelativeActionPerformed(evt);
            }
        });

        // The checkbox stretches across the row (DEFAULT..MAX) with a container gap after it;
        // vertically it is the only component, at 18 px.
        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addComponent(cbTrackingFilterAssociationRelative, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel22Layout.setVerticalGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cbTrackingFilterAssociationRelative, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );

        // Header for division correction, with the same bold dark-grey header styling as the other
        // sections.
        cbTimeCorrecionDivisionActive.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbTimeCorrecionDivisionActive.setForeground(new java.awt.Color(51, 51, 51));
        cbTimeCorrecionDivisionActive.setText("Division Correction");
        cbTimeCorrecionDivisionActive.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbTimeCorrecionDivisionActive.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTimeCorrecionDivisionActiveActionPerformed(evt);
            }
        });

        // Stretching blank label for division correction, forwarding clicks to
        // switchPanelDivisionMouseClicked.
        switchPanelDivision.setText(" ");
        switchPanelDivision.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelDivisionMouseClicked(evt);
            }
        });

        // Same header-row pattern as jPanel43.
        GroupLayout jPanel49Layout = new GroupLayout(jPanel49);
        jPanel49.setLayout(jPanel49Layout);
        jPanel49Layout.setHorizontalGroup(jPanel49Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel49Layout.createSequentialGroup()
                .addComponent(cbTimeCorrecionDivisionActive)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelDivision, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel49Layout.setVerticalGroup(jPanel49Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel49Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbTimeCorrecionDivisionActive, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelDivision, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Division-correction body, framed in light grey.
        jPanelDivisionCorrection.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabel49.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel49.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel49.setText("Delta max [f]:");
        jLabel49.setToolTipText("");

        // Delta max, default 2, with no listener.
        tTrackingDivisionCorrectionDelta.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingDivisionCorrectionDelta.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingDivisionCorrectionDelta.setText("2");
        tTrackingDivisionCorrectionDelta.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // Distance max, default 2, with no listener; it sits on the second row beside its Distance
        // Max caption.
        tTrackingTimeDivisionDistance.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingTimeDivisionDistance.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingTimeDivisionDistance.setText("2");
        tTrackingTimeDivisionDistance.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabel50.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabel50.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel50.setText("Distance Max []:");
        jLabel50.setToolTipText("");

        // Two rows of 90 px caption, related gap and 100 px field, between 5 px margins.
        GroupLayout jPanelDivisionCorrectionLayout = new GroupLayout(jPanelDivisionCorrection);
        jPanelDivisionCorrection.setLayout(jPanelDivisionCorrectionLayout);
        jPanelDivisionCorrectionLayout.setHorizontalGroup(jPanelDivisionCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDivisionCorrectionLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelDivisionCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelDivisionCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel49, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingDivisionCorrectionDelta, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelDivisionCorrectionLayout.createSequentialGroup()
                        .addComponent(jLabel50, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tTrackingTimeDivisionDistance, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        // Delta row above distance row; preferred height 5 + 20 + 2 + 20 + 5 = 52 px.
        jPanelDivisionCorrectionLayout.setVerticalGroup(jPanelDivisionCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDivisionCorrectionLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelDivisionCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel49, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tTrackingDivisionCorrectionDelta, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelDivisionCorrectionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel50, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tTrackingTimeDivisionDistance, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // The non-resizable parallel group makes every header and body in the middle column as
        // wide as the widest of them, and a trailing container gap that can grow to MAX keeps them
        // from stretching to the viewport width.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel54, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel43, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelTimeCorrection, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel44, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel49, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelDivisionCorrection, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: Options, trajectory-correction header and body, division header and body,
        // filter header and body, association row. There are 2 px above, 5 px below and 0 px
        // between members, so each header sits directly on its box. Headers have maximum
        // PREFERRED_SIZE and bodies both minimum and maximum PREFERRED_SIZE, so none grows taller
        // than preferred.
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(jPanel54, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel43, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelTimeCorrection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel49, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelDivisionCorrection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel44, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );

        // jPanel5 becomes the middle column's scrolling view.
        jScrollPane1.setViewportView(jPanel5);

        // Like jScrollPane1, horizontal scrolling is off, so right-column content wider than the
        // viewport is cut off.
        jScrollPane2.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Subsection headers use 11 pt bold in the lighter 102,102,102 grey, which sets them apart
        // from section headers in 51,51,51.
        cbMSD1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbMSD1.setForeground(new java.awt.Color(102, 102, 102));
        cbMSD1.setText("MSD");
        cbMSD1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbMSD1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbMSD1ActionPerformed(evt);
            }
        });

        // Stretching blank label for the MSD subsection, forwarding clicks to
        // switchPanelMSDMouseClicked.
        switchPanelMSD.setText(" ");
        switchPanelMSD.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelMSDMouseClicked(evt);
            }
        });

        // Same header-row pattern, plus a trailing container gap after the blank label.
        GroupLayout jPanel41Layout = new GroupLayout(jPanel41);
        jPanel41.setLayout(jPanel41Layout);
        jPanel41Layout.setHorizontalGroup(jPanel41Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel41Layout.createSequentialGroup()
                .addComponent(cbMSD1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelMSD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel41Layout.setVerticalGroup(jPanel41Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel41Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbMSD1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelMSD, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // MSD body, framed in light grey.
        jPanelMSD.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance17.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance17.setText("Delta [f]:");
        jLabelDistance17.setToolTipText("");

        jLabelDistance18.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance18.setText("Result(s):");
        jLabelDistance18.setToolTipText("");

        // Delta, default 20, with no listener.
        tTrackingMSDDelta.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMSDDelta.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMSDDelta.setText("20");
        tTrackingMSDDelta.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // No text and left horizontal alignment; the Result(s): label beside it is its caption.
        cbParticleOutputMSD.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbParticleOutputMSD.setToolTipText("Whether to exclude edge maxima.");
        cbParticleOutputMSD.setHorizontalAlignment(SwingConstants.LEFT);
        cbParticleOutputMSD.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbParticleOutputMSD.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbParticleOutputMSD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbParticleOutputMSDActionPerformed(evt);
            }
        });

        // The non-resizable group keeps both rows to the wider one's width: 90 px caption, fixed 4
        // px gap, then the 72 px field or the checkbox at its natural width.
        GroupLayout jPanelMSDLayout = new GroupLayout(jPanelMSD);
        jPanelMSD.setLayout(jPanelMSDLayout);
        jPanelMSDLayout.setHorizontalGroup(jPanelMSDLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMSDLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelMSDLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanelMSDLayout.createSequentialGroup()
                        .addComponent(jLabelDistance17, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(tTrackingMSDDelta, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelMSDLayout.createSequentialGroup()
                        .addComponent(jLabelDistance18, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbParticleOutputMSD)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows top to bottom: delta, results; height 5 + 20 + 2 + 20 + 5 = 52 px.
        jPanelMSDLayout.setVerticalGroup(jPanelMSDLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMSDLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelMSDLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMSDDelta, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance17, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelMSDLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbParticleOutputMSD, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance18, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Subsection header Behavior, in the lighter grey like cbMSD1.
        cbParticleOutputBehavior1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbParticleOutputBehavior1.setForeground(new java.awt.Color(102, 102, 102));
        cbParticleOutputBehavior1.setText("Behavior");
        cbParticleOutputBehavior1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbParticleOutputBehavior1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbParticleOutputBehavior1ActionPerformed(evt);
            }
        });

        // Stretching blank label for Behavior, forwarding clicks to
        // switchPanelBehaviorMouseClicked.
        switchPanelBehavior.setText(" ");
        switchPanelBehavior.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelBehaviorMouseClicked(evt);
            }
        });

        // Same header-row pattern as the MSD row.
        GroupLayout jPanel42Layout = new GroupLayout(jPanel42);
        jPanel42.setLayout(jPanel42Layout);
        jPanel42Layout.setHorizontalGroup(jPanel42Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel42Layout.createSequentialGroup()
                .addComponent(cbParticleOutputBehavior1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelBehavior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel42Layout.setVerticalGroup(jPanel42Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel42Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbParticleOutputBehavior1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelBehavior, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Behavior body, framed in light grey.
        jPanelBehavior.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance19.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance19.setText("Simplified:");
        jLabelDistance19.setToolTipText("");

        // Checkbox with no text, pinned at 75 px wide; clicks go to
        // cbParticleOutputBehaviorModeActionPerformed.
        cbParticleOutputBehaviorMode.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbParticleOutputBehaviorMode.setToolTipText("Whether to exclude edge maxima.");
        cbParticleOutputBehaviorMode.setHorizontalAlignment(SwingConstants.LEFT);
        cbParticleOutputBehaviorMode.setHorizontalTextPosition(SwingConstants.RIGHT);
        cbParticleOutputBehaviorMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbParticleOutputBehaviorMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbParticleOutputBehaviorModeActionPerformed(evt);
            }
        });

        // Single row: 90 px caption, 4 px gap, 75 px checkbox; height 5 + 20 + 5 = 30 px.
        GroupLayout jPanelBehaviorLayout = new GroupLayout(jPanelBehavior);
        jPanelBehavior.setLayout(jPanelBehaviorLayout);
        jPanelBehaviorLayout.setHorizontalGroup(jPanelBehaviorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBehaviorLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabelDistance19, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(cbParticleOutputBehaviorMode, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelBehaviorLayout.setVerticalGroup(jPanelBehaviorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBehaviorLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelBehaviorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbParticleOutputBehaviorMode, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance19, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Border of the distance box; jPanel1 sits inside it unframed.
        jPanel2.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance1.setText("Distance [p]:");
        jLabelDistance1.setToolTipText("");

        jLabelDistance2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance2.setText("Dist. Conf. [p]:");
        jLabelDistance2.setToolTipText("");

        // Default 3-15 with no listener; the vertical groups place it beside Dist. Conf. [p], not
        // Distance [p].
        tTrackingMaxDist3.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMaxDist3.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMaxDist3.setText("3-15");
        tTrackingMaxDist3.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // Default 3-15 with no listener; the vertical groups place it beside Distance [p].
        tTrackingMaxDist2.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMaxDist2.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMaxDist2.setText("3-15");
        tTrackingMaxDist2.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabelDistance23.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance23.setText("Advanced:");
        jLabelDistance23.setToolTipText("");

        // Bold 10 pt, selected and disabled from the start. A disabled checkbox ignores clicks, so
        // cbAdvancedTypeDisplacementActionPerformed can only run after other code enables it.
        cbAdvancedTypeDisplacement.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        cbAdvancedTypeDisplacement.setSelected(true);
        cbAdvancedTypeDisplacement.setEnabled(false);
        cbAdvancedTypeDisplacement.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbAdvancedTypeDisplacement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAdvancedTypeDisplacementActionPerformed(evt);
            }
        });

        // Spinning value, default 3-15, with no listener.
        tTrackingMaxRotation.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tTrackingMaxRotation.setHorizontalAlignment(SwingConstants.RIGHT);
        tTrackingMaxRotation.setText("3-15");
        tTrackingMaxRotation.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabelDistance4.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance4.setText("Spinning [rad/f]:");
        jLabelDistance4.setToolTipText("");

        // Two rows, Advanced above Spinning, each a 90 px caption, 4 px gap and a 70 or 72 px
        // control. Gaps of only 2 px keep it tight under jPanel2's distance rows.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabelDistance4, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(tTrackingMaxRotation, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabelDistance23, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbAdvancedTypeDisplacement, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbAdvancedTypeDisplacement, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance23, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMaxRotation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2))
        );

        // Captions form one column and fields another, joined by a fixed 4 px gap, with a trailing
        // container gap of at least 31 px. jPanel1 spans the full width as a separate member of
        // the outer parallel group.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabelDistance1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance2, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMaxDist3, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tTrackingMaxDist2, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(31, Short.MAX_VALUE))
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Row pairing comes from these vertical groups: tTrackingMaxDist2 shares a row with
        // Distance [p] and tTrackingMaxDist3 with Dist. Conf. [p], while the horizontal groups
        // only stack each column. Swapping the pairing needs only a vertical-group change. jPanel1
        // follows with no gap at its preferred height.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMaxDist2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tTrackingMaxDist3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );

        // Unframed body of Type of Displacement. Its own 5 px side margins add to jPanel3's 5 px,
        // so these boxes start 10 px from the column edge while the header row starts at 5 px.
        GroupLayout jPanelTypeDisplacementLayout = new GroupLayout(jPanelTypeDisplacement);
        jPanelTypeDisplacement.setLayout(jPanelTypeDisplacementLayout);
        jPanelTypeDisplacementLayout.setHorizontalGroup(jPanelTypeDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelTypeDisplacementLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelTypeDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel41, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelMSD, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel42, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelBehavior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(5, 5, 5))
        );
        // Stack: distance box, MSD header and body, Behavior header and body, 0 px apart with 2 px
        // below. The sequence is trailing-aligned, so if the panel were taller than its content
        // the spare space would appear above the distance box.
        jPanelTypeDisplacementLayout.setVerticalGroup(jPanelTypeDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelTypeDisplacementLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel41, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelMSD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel42, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelBehavior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2))
        );

        // Header Type of Displacement, in section-header styling; clicks go to
        // cbTypeDisplacementActionPerformed.
        cbTypeDisplacement.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbTypeDisplacement.setForeground(new java.awt.Color(51, 51, 51));
        cbTypeDisplacement.setText("Type of Displacement");
        cbTypeDisplacement.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbTypeDisplacement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTypeDisplacementActionPerformed(evt);
            }
        });

        // Stretching blank label for this header, forwarding clicks to
        // switchPanelTypeDisplacementMouseClicked.
        switchPanelTypeDisplacement.setText(" ");
        switchPanelTypeDisplacement.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelTypeDisplacementMouseClicked(evt);
            }
        });

        // Same header-row pattern as the other sections.
        GroupLayout jPanel36Layout = new GroupLayout(jPanel36);
        jPanel36.setLayout(jPanel36Layout);
        jPanel36Layout.setHorizontalGroup(jPanel36Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel36Layout.createSequentialGroup()
                .addComponent(cbTypeDisplacement)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelTypeDisplacement, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel36Layout.setVerticalGroup(jPanel36Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel36Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbTypeDisplacement, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelTypeDisplacement, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Subsection header Displacement in the lighter grey.
        cbSubRunDisplacement.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbSubRunDisplacement.setForeground(new java.awt.Color(102, 102, 102));
        cbSubRunDisplacement.setText("Displacement");
        cbSubRunDisplacement.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunDisplacement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunDisplacementActionPerformed(evt);
            }
        });

        // Stretching blank label for the Displacement subsection.
        switchPanelSubRunDispl.setText(" ");
        switchPanelSubRunDispl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelSubRunDisplMouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel37Layout = new GroupLayout(jPanel37);
        jPanel37.setLayout(jPanel37Layout);
        jPanel37Layout.setHorizontalGroup(jPanel37Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel37Layout.createSequentialGroup()
                .addComponent(cbSubRunDisplacement)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelSubRunDispl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel37Layout.setVerticalGroup(jPanel37Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel37Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbSubRunDisplacement, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSubRunDispl, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Displacement body, framed in light grey.
        jPanelSubRunDisplacement.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance3.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance3.setText("Direction [°]:");
        jLabelDistance3.setToolTipText("");

        jLabelDistance6.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance6.setText("Velocity:");
        jLabelDistance6.setToolTipText("");

        // 10 pt font and zero margin, no text; it is the 20 px box at the start of the direction
        // row.
        cbSubRunDisplacementDirection.setFont(new java.awt.Font("Tahoma", 0, 10));
        cbSubRunDisplacementDirection.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunDisplacementDirection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunDisplacementDirectionActionPerformed(evt);
            }
        });

        // Caption is a single space; the Velocity: label supplies the visible caption.
        cbSubRunDisplacementDistance.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbSubRunDisplacementDistance.setText(" ");
        cbSubRunDisplacementDistance.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunDisplacementDistance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunDisplacementDistanceActionPerformed(evt);
            }
        });

        // Direction angle range, default 0-0.5; Enter goes to
        // cbSubRunDisplacementDirectionAngleActionPerformed.
        cbSubRunDisplacementDirectionAngle.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbSubRunDisplacementDirectionAngle.setHorizontalAlignment(SwingConstants.RIGHT);
        cbSubRunDisplacementDirectionAngle.setText("0-0.5");
        cbSubRunDisplacementDirectionAngle.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");
        cbSubRunDisplacementDirectionAngle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunDisplacementDirectionAngleActionPerformed(evt);
            }
        });

        // Captions form a 90 px column; the controls column is a non-resizable group holding the
        // velocity box and the direction sequence of 20 px box, 2 px gap and 50 px field, so it is
        // 72 px wide (20 + 2 + 50). Members are marked LEADING, overriding the group's TRAILING
        // default, so they hug the left edge.
        GroupLayout jPanelSubRunDisplacementLayout = new GroupLayout(jPanelSubRunDisplacement);
        jPanelSubRunDisplacement.setLayout(jPanelSubRunDisplacementLayout);
        jPanelSubRunDisplacementLayout.setHorizontalGroup(jPanelSubRunDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSubRunDisplacementLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSubRunDisplacementLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelDistance6, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanelSubRunDisplacementLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(cbSubRunDisplacementDistance, GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanelSubRunDisplacementLayout.createSequentialGroup()
                        .addComponent(cbSubRunDisplacementDirection, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cbSubRunDisplacementDirectionAngle, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Direction row above Velocity row; height 5 + 20 + 2 + 20 + 5 = 52 px.
        jPanelSubRunDisplacementLayout.setVerticalGroup(jPanelSubRunDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSubRunDisplacementLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSubRunDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbSubRunDisplacementDirectionAngle, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbSubRunDisplacementDirection, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelSubRunDisplacementLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbSubRunDisplacementDistance, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Subsection header Rotation in the lighter grey.
        cbSubRunRotation.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbSubRunRotation.setForeground(new java.awt.Color(102, 102, 102));
        cbSubRunRotation.setText("Rotation");
        cbSubRunRotation.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunRotation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunRotationActionPerformed(evt);
            }
        });

        // Stretching blank label for the Rotation subsection.
        switchPanelSubRunRot.setText(" ");
        switchPanelSubRunRot.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelSubRunRotMouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel39Layout = new GroupLayout(jPanel39);
        jPanel39.setLayout(jPanel39Layout);
        jPanel39Layout.setHorizontalGroup(jPanel39Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel39Layout.createSequentialGroup()
                .addComponent(cbSubRunRotation)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelSubRunRot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel39Layout.setVerticalGroup(jPanel39Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel39Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbSubRunRotation, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSubRunRot, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Rotation body, framed in light grey.
        jPanelSubRunRotation.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance7.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance7.setText("Direction:");
        jLabelDistance7.setToolTipText("");

        jLabelDistance8.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance8.setText("Stop-&-Go:");
        jLabelDistance8.setToolTipText("");

        // Caption is a single space; this is the 20 px box before the rotation direction field.
        cbSubRunRotationDirection.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbSubRunRotationDirection.setText(" ");
        cbSubRunRotationDirection.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunRotationDirection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunRotationDirectionActionPerformed(evt);
            }
        });

        // Caption is a single space, on the Stop-&-Go: row.
        cbSubRunRotationDistance.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbSubRunRotationDistance.setText(" ");
        cbSubRunRotationDistance.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunRotationDistance.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunRotationDistanceActionPerformed(evt);
            }
        });

        // Starts disabled with text 0-0.5. A disabled JTextField accepts no typing and fires no
        // Enter action, so cbSubRunDisplacementDirectionAngle1ActionPerformed can only run after
        // it is enabled.
        cbSubRunDisplacementDirectionAngle1.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbSubRunDisplacementDirectionAngle1.setHorizontalAlignment(SwingConstants.RIGHT);
        cbSubRunDisplacementDirectionAngle1.setText("0-0.5");
        cbSubRunDisplacementDirectionAngle1.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");
        cbSubRunDisplacementDirectionAngle1.setEnabled(false);
        cbSubRunDisplacementDirectionAngle1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunDisplacementDirectionAngle1ActionPerformed(evt);
            }
        });

        // Same shape as the displacement box: a Stop-&-Go row of caption, 4 px gap and box, and a
        // Direction row of caption, 4 px gap, 20 px box, 2 px gap and 50 px field. The
        // non-resizable group keeps both rows to the wider one's width.
        GroupLayout jPanelSubRunRotationLayout = new GroupLayout(jPanelSubRunRotation);
        jPanelSubRunRotation.setLayout(jPanelSubRunRotationLayout);
        jPanelSubRunRotationLayout.setHorizontalGroup(jPanelSubRunRotationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSubRunRotationLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSubRunRotationLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanelSubRunRotationLayout.createSequentialGroup()
                        .addComponent(jLabelDistance8, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbSubRunRotationDistance))
                    .addGroup(GroupLayout.Alignment.LEADING, jPanelSubRunRotationLayout.createSequentialGroup()
                        .addComponent(jLabelDistance7, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbSubRunRotationDirection, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cbSubRunDisplacementDirectionAngle1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Direction above Stop-&-Go. Members of the first row are marked TRAILING, but all three
        // are exactly 20 px in a 20 px row, so they land where LEADING would put them.
        jPanelSubRunRotationLayout.setVerticalGroup(jPanelSubRunRotationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSubRunRotationLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSubRunRotationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbSubRunRotationDirection, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbSubRunDisplacementDirectionAngle1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance7, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelSubRunRotationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbSubRunRotationDistance, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance8, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Subsection header User-defined Property in the lighter grey.
        cbSubRunProperty.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbSubRunProperty.setForeground(new java.awt.Color(102, 102, 102));
        cbSubRunProperty.setText("User-defined Property");
        cbSubRunProperty.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunProperty.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunPropertyActionPerformed(evt);
            }
        });

        // Stretching blank label for the property subsection.
        switchPanelSubRunUser.setText(" ");
        switchPanelSubRunUser.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelSubRunUserMouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel40Layout = new GroupLayout(jPanel40);
        jPanel40.setLayout(jPanel40Layout);
        jPanel40Layout.setHorizontalGroup(jPanel40Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel40Layout.createSequentialGroup()
                .addComponent(cbSubRunProperty)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelSubRunUser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel40Layout.setVerticalGroup(jPanel40Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel40Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbSubRunProperty, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSubRunUser, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Property body, framed in light grey.
        jPanelProperty.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance10.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance10.setText("Property:");
        jLabelDistance10.setToolTipText("");

        // Property name, default text LENGTH, right-aligned and with no listener.
        tPropertyName.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tPropertyName.setHorizontalAlignment(SwingConstants.RIGHT);
        tPropertyName.setText("LENGTH");
        tPropertyName.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabelDistance11.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance11.setText("Ratio:");
        jLabelDistance11.setToolTipText("");

        // Ratio, default 2, with no listener.
        tPropertyRatio.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tPropertyRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        tPropertyRatio.setText("2");
        tPropertyRatio.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabelDistance12.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance12.setText("Filter:");
        jLabelDistance12.setToolTipText("");

        // Filter size, default 20, with no listener.
        tPropertyFilterSize.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tPropertyFilterSize.setHorizontalAlignment(SwingConstants.RIGHT);
        tPropertyFilterSize.setText("20");
        tPropertyFilterSize.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // No model is set; selection changes go to cTrackingSubRunFilterActionPerformed.
        cTrackingSubRunFilter.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cTrackingSubRunFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cTrackingSubRunFilterActionPerformed(evt);
            }
        });

        jLabelDistance15.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance15.setText("Filter size:");
        jLabelDistance15.setToolTipText("");

        // Four rows of 90 px caption, related gap and 72 px control; the horizontal listing order
        // does not affect position.
        GroupLayout jPanelPropertyLayout = new GroupLayout(jPanelProperty);
        jPanelProperty.setLayout(jPanelPropertyLayout);
        jPanelPropertyLayout.setHorizontalGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPropertyLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelPropertyLayout.createSequentialGroup()
                        .addComponent(jLabelDistance12, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cTrackingSubRunFilter, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelPropertyLayout.createSequentialGroup()
                        .addComponent(jLabelDistance10, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tPropertyName, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelPropertyLayout.createSequentialGroup()
                        .addComponent(jLabelDistance11, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tPropertyRatio, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelPropertyLayout.createSequentialGroup()
                        .addComponent(jLabelDistance15, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tPropertyFilterSize, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Visible order: Property, Ratio, Filter, Filter size; height 5 + 4×20 + 3×2 + 5 = 96 px.
        jPanelPropertyLayout.setVerticalGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPropertyLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tPropertyName, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance10, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDistance11, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tPropertyRatio, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDistance12, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cTrackingSubRunFilter, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanelPropertyLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDistance15, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tPropertyFilterSize, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Lifespan/result box, framed in light grey.
        jPanel7.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance13.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance13.setText("LifeSpan [f]:");
        jLabelDistance13.setToolTipText("");

        // Minimum lifespan, default 0, with no listener.
        subRunMinLifeSpan.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        subRunMinLifeSpan.setHorizontalAlignment(SwingConstants.RIGHT);
        subRunMinLifeSpan.setText("0");
        subRunMinLifeSpan.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // No text; the Result(s): label supplies the caption, and clicks go to
        // cbSubRunResultActionPerformed.
        cbSubRunResult.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbSubRunResult.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRunResult.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunResultActionPerformed(evt);
            }
        });

        jLabelDistance14.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance14.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance14.setText("Result(s):");
        jLabelDistance14.setToolTipText("");

        // Caption column and control column joined by a fixed 4 px gap, with a trailing container
        // gap of at least 31 px, as in jPanel2.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDistance13, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance14, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(subRunMinLifeSpan, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbSubRunResult))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(subRunMinLifeSpan, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance13, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbSubRunResult, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance14, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Unframed body of Phase Detection with 5 px side margins, like jPanelTypeDisplacement, so
        // its boxes are indented 10 px from the column edge.
        GroupLayout jPanelSubRunLayout = new GroupLayout(jPanelSubRun);
        jPanelSubRun.setLayout(jPanelSubRunLayout);
        jPanelSubRunLayout.setHorizontalGroup(jPanelSubRunLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSubRunLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelSubRunLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel37, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelSubRunDisplacement, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel39, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelSubRunRotation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel40, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelProperty, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(5, 5, 5))
        );
        // Stack: lifespan/result box, then header and body for Displacement, Rotation and
        // User-defined Property. There are 2 px between a box and the next header and 0 px between
        // a header and its box, so each header attaches to the box below it.
        jPanelSubRunLayout.setVerticalGroup(jPanelSubRunLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSubRunLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel37, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelSubRunDisplacement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel39, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelSubRunRotation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel40, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelProperty, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );

        // Section header Phase Detection; clicks go to cbSubRunActionPerformed.
        cbSubRun.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbSubRun.setForeground(new java.awt.Color(51, 51, 51));
        cbSubRun.setText("Phase Detection");
        cbSubRun.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbSubRun.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbSubRunActionPerformed(evt);
            }
        });

        // Stretching blank label for Phase Detection.
        switchPanelSubRun.setText(" ");
        switchPanelSubRun.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelSubRunMouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel38Layout = new GroupLayout(jPanel38);
        jPanel38.setLayout(jPanel38Layout);
        jPanel38Layout.setHorizontalGroup(jPanel38Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel38Layout.createSequentialGroup()
                .addComponent(cbSubRun)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelSubRun, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel38Layout.setVerticalGroup(jPanel38Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel38Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbSubRun, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelSubRun, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Section header Lineage; clicks go to cbLineageActionPerformed.
        cbLineage.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbLineage.setForeground(new java.awt.Color(51, 51, 51));
        cbLineage.setText("Lineage");
        cbLineage.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbLineage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbLineageActionPerformed(evt);
            }
        });

        // Stretching blank label for Lineage.
        switchPanelLineage.setText(" ");
        switchPanelLineage.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelLineageMouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel46Layout = new GroupLayout(jPanel46);
        jPanel46.setLayout(jPanel46Layout);
        jPanel46Layout.setHorizontalGroup(jPanel46Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel46Layout.createSequentialGroup()
                .addComponent(cbLineage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelLineage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel46Layout.setVerticalGroup(jPanel46Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel46Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbLineage, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelLineage, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Lineage box, framed in light grey.
        jPanel9.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance5.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance5.setText("Distance [p]:");
        jLabelDistance5.setToolTipText("");

        // Lineage distance, default 1, with no listener.
        tLineageMaxDist.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tLineageMaxDist.setHorizontalAlignment(SwingConstants.RIGHT);
        tLineageMaxDist.setText("1");
        tLineageMaxDist.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabelDistance9.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance9.setText("Mode :");
        jLabelDistance9.setToolTipText("");

        jLabelDistance16.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance16.setText("Delta X [p]:");
        jLabelDistance16.setToolTipText("");

        // Delta X, default 1, with no listener.
        tLineageDeltaX.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tLineageDeltaX.setHorizontalAlignment(SwingConstants.RIGHT);
        tLineageDeltaX.setText("1");
        tLineageDeltaX.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        jLabelDistance20.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance20.setText("Delta Y [p]:");
        jLabelDistance20.setToolTipText("");

        // Delta Y, default 1, with no listener.
        tLineageDeltaY.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tLineageDeltaY.setHorizontalAlignment(SwingConstants.RIGHT);
        tLineageDeltaY.setText("1");
        tLineageDeltaY.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // Items Distance at index 0 and Delta at index 1, so Distance starts selected. As with
        // cTrackingMode1, the listener is added after the model is set.
        jCbLineageMode.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jCbLineageMode.setModel(new DefaultComboBoxModel<>(new String[]{"Distance", "Delta"}));
        jCbLineageMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCbLineageModeActionPerformed(evt);
            }
        });

        jLabelDistance21.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance21.setText("Division Result:");
        jLabelDistance21.setToolTipText("");

        // No text; the Division Result: label supplies the caption.
        cbLineageDivisionResult.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        cbLineageDivisionResult.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbLineageDivisionResult.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbLineageDivisionResultActionPerformed(evt);
            }
        });

        // Five rows of 90 px caption and 72 px control, except Division Result, which uses a fixed
        // 4 px gap and the checkbox's natural width instead of a related gap.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jLabelDistance21, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(cbLineageDivisionResult))
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jLabelDistance9, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCbLineageMode, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jLabelDistance5, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tLineageMaxDist, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jLabelDistance16, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tLineageDeltaX, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jLabelDistance20, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tLineageDeltaY, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        // Visible order: Mode, Distance, Delta X, Delta Y, Division Result; height 5 + 5×20 + 4×2
        // + 5 = 118 px.
        jPanel9Layout.setVerticalGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDistance9, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCbLineageMode, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tLineageMaxDist, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelDistance16, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tLineageDeltaX, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tLineageDeltaY, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance20, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cbLineageDivisionResult, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance21, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Unframed wrapper giving jPanel9 5 px side margins.
        GroupLayout jPanelLineageLayout = new GroupLayout(jPanelLineage);
        jPanelLineage.setLayout(jPanelLineageLayout);
        jPanelLineageLayout.setHorizontalGroup(jPanelLineageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLineageLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(5, 5, 5))
        );
        // jPanel9 is sized DEFAULT..MAX here, and jPanelLineage is the only member of jPanel3's
        // vertical stack allowed to grow to MAX, so any extra right-column height goes to the
        // lineage box.
        jPanelLineageLayout.setVerticalGroup(jPanelLineageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel9, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Section header Pole Orientation; clicks go to cbOrientationActionPerformed.
        cbOrientation.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbOrientation.setForeground(new java.awt.Color(51, 51, 51));
        cbOrientation.setText("Pole Orientation");
        cbOrientation.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbOrientation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbOrientationActionPerformed(evt);
            }
        });

        // Stretching blank label for Pole Orientation.
        switchPanelPole.setText(" ");
        switchPanelPole.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelPoleMouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel47Layout = new GroupLayout(jPanel47);
        jPanel47.setLayout(jPanel47Layout);
        jPanel47Layout.setHorizontalGroup(jPanel47Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel47Layout.createSequentialGroup()
                .addComponent(cbOrientation)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelPole, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel47Layout.setVerticalGroup(jPanel47Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel47Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbOrientation, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelPole, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Pole body, framed in light grey.
        jPanelOrientation.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));

        jLabelDistance22.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        jLabelDistance22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelDistance22.setText("Distance [p]:");
        jLabelDistance22.setToolTipText("");

        // No default text, so it starts empty; no listener.
        tOrientationPole.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        tOrientationPole.setHorizontalAlignment(SwingConstants.RIGHT);
        tOrientationPole.setToolTipText("The maximum number of Pixels a Maxima is allowed to move between two succeeding frames. Values may range between 0 (no displacement) and ‘Infinity’.");

        // Single row: 90 px caption, related gap, 72 px field.
        GroupLayout jPanelOrientationLayout = new GroupLayout(jPanelOrientation);
        jPanelOrientation.setLayout(jPanelOrientationLayout);
        jPanelOrientationLayout.setHorizontalGroup(jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOrientationLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabelDistance22, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tOrientationPole, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Height 5 + 20 + 5 = 30 px.
        jPanelOrientationLayout.setVerticalGroup(jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOrientationLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanelOrientationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tOrientationPole, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDistance22, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Wrapper giving jPanelOrientation 5 px side margins and 0 px above and below; this
        // wrapper is what jPanel3 stacks under the pole header.
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jPanelOrientation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(5, 5, 5))
        );
        jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanelOrientation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Header Motion descriptors; clicks go to cbMotionDescriptorActionPerformed.
        cbMotionDescriptor.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbMotionDescriptor.setForeground(new java.awt.Color(51, 51, 51));
        cbMotionDescriptor.setText("Motion descriptors");
        cbMotionDescriptor.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbMotionDescriptor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbMotionDescriptorActionPerformed(evt);
            }
        });

        // Blank label on the motion-descriptor row despite its name. Its clicks go to
        // switchPanelTypeDisplacement1MouseClicked, a different handler from the Type of
        // Displacement label's.
        switchPanelTypeDisplacement1.setText(" ");
        switchPanelTypeDisplacement1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelTypeDisplacement1MouseClicked(evt);
            }
        });

        // Same pattern, but the blank label prefers 52 px rather than its natural width.
        GroupLayout jPanel48Layout = new GroupLayout(jPanel48);
        jPanel48.setLayout(jPanel48Layout);
        jPanel48Layout.setHorizontalGroup(jPanel48Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel48Layout.createSequentialGroup()
                .addComponent(cbMotionDescriptor)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelTypeDisplacement1, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel48Layout.setVerticalGroup(jPanel48Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel48Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cbMotionDescriptor, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(switchPanelTypeDisplacement1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        // Header Type; clicks go to cbTypeActionPerformed.
        cbType.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbType.setForeground(new java.awt.Color(51, 51, 51));
        cbType.setText("Type");
        cbType.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTypeActionPerformed(evt);
            }
        });

        // Stretching blank label for Type.
        switchPanelType.setText(" ");
        switchPanelType.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelTypeMouseClicked(evt);
            }
        });

        // Same header-row pattern horizontally.
        GroupLayout jPanel50Layout = new GroupLayout(jPanel50);
        jPanel50.setLayout(jPanel50Layout);
        jPanel50Layout.setHorizontalGroup(jPanel50Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel50Layout.createSequentialGroup()
                .addComponent(cbType)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The vertical group is a plain leading parallel group rather than a baseline group; both
        // members are 18 px, so they still share one row.
        jPanel50Layout.setVerticalGroup(jPanel50Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(switchPanelType, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
            .addComponent(cbType, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );

        // Header Flag; clicks go to cbFlagActionPerformed.
        cbFlag.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cbFlag.setForeground(new java.awt.Color(51, 51, 51));
        cbFlag.setText("Flag");
        cbFlag.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbFlag.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbFlagActionPerformed(evt);
            }
        });

        // Stretching blank label for Flag.
        switchPanelFlag.setText(" ");
        switchPanelFlag.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelFlagMouseClicked(evt);
            }
        });

        // Same header-row pattern horizontally.
        GroupLayout jPanel51Layout = new GroupLayout(jPanel51);
        jPanel51.setLayout(jPanel51Layout);
        jPanel51Layout.setHorizontalGroup(jPanel51Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel51Layout.createSequentialGroup()
                .addComponent(cbFlag)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelFlag, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // As in jPanel50, a plain leading group holds both 18 px members in one row.
        jPanel51Layout.setVerticalGroup(jPanel51Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(switchPanelFlag, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
            .addComponent(cbFlag, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );

        // 12 pt bold title of the right column; like cbOptions, its foreground is left at the
        // default.
        cbAnalysis.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        cbAnalysis.setText("Analysis");
        cbAnalysis.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cbAnalysis.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbAnalysisActionPerformed(evt);
            }
        });

        // Blank label beside Analysis; clicks go to switchPanelType1MouseClicked.
        switchPanelType1.setText(" ");
        switchPanelType1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                switchPanelType1MouseClicked(evt);
            }
        });

        // Same header-row pattern.
        GroupLayout jPanel52Layout = new GroupLayout(jPanel52);
        jPanel52.setLayout(jPanel52Layout);
        jPanel52Layout.setHorizontalGroup(jPanel52Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel52Layout.createSequentialGroup()
                .addComponent(cbAnalysis)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(switchPanelType1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Plain leading vertical group with both members at 18 px.
        jPanel52Layout.setVerticalGroup(jPanel52Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(switchPanelType1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
            .addComponent(cbAnalysis, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
        );

        // Two non-resizable parallel groups: the eight section members share one width, the widest
        // of them, and the four title rows (Analysis, Type, Flag, Motion descriptors) share
        // another. Both sit in a resizable leading group, so the title rows can be narrower than
        // the sections below.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jPanel10, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanelSubRun, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel38, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanelTypeDisplacement, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel36, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel47, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel46, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanelLineage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jPanel51, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel50, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel48, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel52, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: Analysis, Type, Flag, Motion descriptors, then header and body for Type
        // of Displacement, Phase Detection, Pole Orientation (body via jPanel10) and Lineage, 0 px
        // apart after a 2 px top gap. Only jPanelLineage may grow past its preferred height, and a
        // container gap closes the bottom.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(jPanel52, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel50, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel51, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel48, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel36, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelTypeDisplacement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel38, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelSubRun, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel47, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel46, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanelLineage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // jPanel3 becomes the right column's scrolling view.
        jScrollPane2.setViewportView(jPanel3);

        // Root layout with 5 px margins: a left column of colour row, mode combo and jScrollPane3
        // in a non-resizable group; 2 px; jScrollPane1 fixed at 235 px; 2 px; jScrollPane2
        // preferring 239 px and free to grow. jPanel6 spans the full width above. If
        // jScrollPane3's 212 px is the widest left preference, the preferred total is 5 + 212 + 2
        // + 235 + 2 + 239 + 5 = 700 px.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(cbColorTrajectory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(bTimeParticleColor, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                            .addComponent(cTrackingMode1, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jScrollPane3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE))
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(5, 5, 5))
        );
        // Vertically: 5 px, header row at preferred height, 2 px, the three columns side by side,
        // then 5 px. The left column stacks the 20 px mode combo, jScrollPane3 and the 20 px
        // colour row with 2 px gaps, so jScrollPane3 takes the height that is left; the middle and
        // right scroll panes may grow to MAX and fill the full column height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cTrackingMode1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jScrollPane3)
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(cbColorTrajectory, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(bTimeParticleColor, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(5, 5, 5))
        );
    }
    

    /**
     * Opens the colour window unless one is already on screen, so repeated clicks do not stack
     * windows; after the user closes it, isShowing is false and a new frame is built.
     */
    private void bTimeParticleColorActionPerformed(java.awt.event.ActionEvent evt) {
        if(colorFrame == null || !colorFrame.isShowing()){
            colorFrame = new JFrame();
            colorFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // Adding pColor to the new content pane detaches it from any earlier frame, since a
            // Swing component has only one parent, so the old closed frame loses it.
            colorFrame.getContentPane().add(pColor);
            // Packing after the add and before setVisible sizes the fixed-size window to pColor's
            // preferred size; with resizing off it cannot be enlarged later.
            colorFrame.pack();
            colorFrame.setTitle("Colors TimeParticle");
            colorFrame.setResizable(false);
            colorFrame.setIconImage(MJ.getIcon("icone_color").getImage());                      
            colorFrame.setVisible(true);
        }
    }
    
    
   
    /**
     * Like most selection handlers here, this one only delegates to refreshControls, the same hook
     * the visibility toggles call after they change a section.
     */
    private void cbTypeDisplacementActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbParticleOutputMSDActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbSubRunDisplacementActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * Changing the sub-run direction option re-runs refreshControls so any controls tied to it
     * follow the new choice.
     */
    private void cbSubRunDisplacementDirectionActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunDisplacementDirectionAngleActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbSubRunDisplacementDistanceActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunRotationActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunRotationDirectionActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunRotationDistanceActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunDisplacementDirectionAngle1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbSubRunPropertyActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbSubRunResultActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * The MSD option is handled like the other check boxes: refreshControls is called once per
     * action event.
     */
    private void cbMSD1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();  
    }

    
    private void cbParticleOutputBehavior1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbParticleOutputBehaviorModeActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * The relative association option refreshes controls right away rather than waiting for
     * another event.
     */
    private void cbTrackingFilterAssociationRelativeActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbFilterActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cTrackingTypeFilterActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void tTrackingMaxDist1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }


    private void tTrackingAdditionalProperties1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void tTrackingIntensity1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void tTrackingArea1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void tTrackingAcceleration1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void tTrackingAngle1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbTrackingTimeCorrection1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * The tracking switch is the one handler that also refreshes the parent, because its state
     * matters beyond this panel; the null check allows the panel to be used on its own.
     */
    private void cbTrackingActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
        if(parent != null) parent.refreshControls();
    }

    
    private void cTrackingMode1ActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbLineageActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * Picking a lineage mode re-runs refreshControls, as the lineage check box does.
     */
    private void jCbLineageModeActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbLineageDivisionResultActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cTrackingTrajectoryModeActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbOrientationActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cTrackingTypeTimeResolutionActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * Each switchPanel click inverts one section's visibility, for example visible becomes hidden
     * and a second click shows it again, and then calls refreshControls.
     */
    private void switchPanelCorrectionMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelTimeCorrection.setVisible(!jPanelTimeCorrection.isVisible());
        refreshControls();
    }

    
    private void switchPanelFilterMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelFilter.setVisible(!jPanelFilter.isVisible());
        refreshControls();
    }

    
    private void switchPanelTypeDisplacementMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelTypeDisplacement.setVisible(!jPanelTypeDisplacement.isVisible());
        refreshControls();
    }

    
    private void switchPanelMSDMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelMSD.setVisible(!jPanelMSD.isVisible());
        refreshControls();
    }

    
    private void switchPanelBehaviorMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelBehavior.setVisible(!jPanelBehavior.isVisible());
        refreshControls();
    }

    
    private void switchPanelSubRunMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelSubRun.setVisible(!jPanelSubRun.isVisible());
        refreshControls();
    }

    
    private void switchPanelSubRunDisplMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelSubRunDisplacement.setVisible(!jPanelSubRunDisplacement.isVisible());
        refreshControls();
    }

    
    private void switchPanelSubRunRotMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelSubRunRotation.setVisible(!jPanelSubRunRotation.isVisible());
        refreshControls();
    }
    
    /**
     * The user-property switch toggles jPanelProperty; the section it controls does not share the
     * switch's name.
     */
    private void switchPanelSubRunUserMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelProperty.setVisible(!jPanelProperty.isVisible());
        refreshControls();
    }
    
    
    /**
     * The pole switch toggles jPanelOrientation.
     */
    private void switchPanelPoleMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelOrientation.setVisible(!jPanelOrientation.isVisible());
        refreshControls();
    }
    
    /**
     * Unlike the other section toggles, this one flips the lineage section without calling
     * refreshControls afterwards.
     */
    private void switchPanelLineageMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelLineage.setVisible(!jPanelLineage.isVisible());
    }

    
    private void cbColorTrajectoryActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbAdvancedTypeDisplacementActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void cbMotionDescriptorActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    
    private void switchPanelTypeDisplacement1MouseClicked(java.awt.event.MouseEvent evt) {
        
    }
    
    /**
     * Turning division correction on or off refreshes controls, while the separate
     * switchPanelDivision click only changes whether that section is shown.
     */
    private void cbTimeCorrecionDivisionActiveActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
    
    /**
     * Shows or hides the division-correction section, then refreshes like the other toggles.
     */
    private void switchPanelDivisionMouseClicked(java.awt.event.MouseEvent evt) {
        jPanelDivisionCorrection.setVisible(!jPanelDivisionCorrection.isVisible());
        refreshControls();
    }

    
    private void cbTimeCorrecionIntensityActive1ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbTimeCorrecionOverlapActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cTrackingCoordinateModeActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void tTrackingMaxDist4ActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    
    private void cbTypeActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    /**
     * Opens the type window using the same show-once rule as the colour window, putting the single
     * pType instance into the new frame.
     */
    private void switchPanelTypeMouseClicked(java.awt.event.MouseEvent evt) {
        if(typeFrame == null || !typeFrame.isShowing()){
            typeFrame = new JFrame();
            typeFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            typeFrame.getContentPane().add(pType);
            typeFrame.pack();
            typeFrame.setTitle("Types TimeParticle");
            typeFrame.setResizable(false);
            // The icon is looked up by name through MJ.getIcon, the same call used for the colour
            // and flag windows.
            typeFrame.setIconImage(MJ.getIcon("type_mini").getImage());                      
            typeFrame.setVisible(true);
        }
    }

    
    private void cbFlagActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }

    /**
     * Opens the flag window using the same show-once rule, with pFlag as content.
     */
    private void switchPanelFlagMouseClicked(java.awt.event.MouseEvent evt) {
        if(flagFrame == null || !flagFrame.isShowing()){
            flagFrame = new JFrame();
            flagFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            flagFrame.getContentPane().add(pFlag);
            flagFrame.pack();
            flagFrame.setTitle("Flags TimeParticle");
            // The flag window is the only one of the three that can be resized; the others stay at
            // their packed size.
            flagFrame.setResizable(true);
            flagFrame.setIconImage(MJ.getIcon("icone_flag").getImage());                      
            flagFrame.setVisible(true);
        }
    }
    
    /**
     * The analysis option refreshes the dependent controls like the other selection handlers.
     */
    private void cbAnalysisActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }


    private void switchPanelType1MouseClicked(java.awt.event.MouseEvent evt) {
        
    }

    
    private void cbOptionsActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }


    private void switchPanelCorrection2MouseClicked(java.awt.event.MouseEvent evt) {
        
    }
    
    /**
     * A change to the sub-run filter refreshes controls like the other tracking options.
     */
    private void cTrackingSubRunFilterActionPerformed(java.awt.event.ActionEvent evt) {
        refreshControls();
    }
}
