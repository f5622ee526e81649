package app.editor.view;

/**
 * Facebook create screen: two tabs, five template chips and one field.
 */
public interface TextEditScreen extends MessageEditActivity {
    void appendTemplateA();

    void appendTemplateB();

    void appendTemplateC();

    void appendTemplateD();

    void appendTemplateE();

    void showFirstTab();

    void showSecondTab();
}
