package UiHelper;

public interface ClipboardOperator extends ContractHost.ClipboardOperator {
}
